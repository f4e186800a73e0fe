/*
 * Builds one text of vCard entries from SMUtility.contactList when the backup button is clicked,
 * writes it as a single UTF-8 file and reports the result in the result TextView. onCreate wires
 * the button to backupContacts, which reads the shared contact list, skips rows without a number
 * and touches the disk only when at least one entry was built.
 */
package com.sm.Backup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.util.SMUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Contacts Backup: writes every loaded contact that has a number to contacts_backup.vcf in the
 * app's files folder, one vCard 3.0 entry each, and says where and how many.
 */
public class BackupActivity extends Activity {

	/**
	 * The only output of backupContacts. It is set in onCreate, before the button can fire.
	 */
	TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup);
		resultText = (TextView) findViewById(R.id.backup_result);
		findViewById(R.id.backup).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backupContacts();
			}
		});
	}

	void backupContacts() {
		StringBuilder vcards = new StringBuilder();
		int count = 0;
		for (Contact contact : SMUtility.contactList) {
			// ad placeholder rows have no number
			if (contact.getNumber() == null) {
				continue;
			}
			// A contact with no name is written under its number, for example FN:555 0202.
			String name = contact.getName() == null ? contact.getNumber()
					: contact.getName();
			// vCard lines end in CRLF, so each entry spans five lines from BEGIN to END.
			vcards.append("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:").append(name)
					.append("\r\nTEL:").append(contact.getNumber())
					.append("\r\nEND:VCARD\r\n");
			count++;
		}
		// Returning here means no file is opened, so an empty backup never creates or truncates
		// the file.
		if (count == 0) {
			resultText.setText("No contacts to back up");
			return;
		}

		// getExternalFilesDir gives null when shared storage is unavailable, so the internal files
		// folder is the fallback.
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		// A FileOutputStream on this path truncates any earlier backup, so each run holds only the
		// current contacts.
		File file = new File(dir, "contacts_backup.vcf");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The finally block closes the stream even when the write throws. That IOException
			// then reaches the catch below.
			try {
				out.write(vcards.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			resultText.setText(count + " contacts saved to " + file.getPath());
		} catch (IOException e) {
			resultText.setText("Backup failed: " + e.getMessage());
		}
	}
}
