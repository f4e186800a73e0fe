/*
 * Shows one contact's name and number, taken from the NAME and NUMBER intent extras, with buttons
 * to message it on WhatsApp, send an SMS or call it. onCreate fills the number field, and all
 * three click listeners read it. The operator and location texts are cleared and the action bar is
 * hidden.
 */
package info.androidhive.tabsswipe;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.util.SMUtility;

public class DetailsContact extends Activity {

    ImageView callbtn,massagebtn;

    TextView usernameText, usernumberText, useroperterText, userloctionText;

    ImageView wtsupbtn, opertaerimageview;

    DetailsContact detailsContact;

    String number="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.delails_contact);
        // getActionBar() returns null when the theme has no action bar, so this needs a theme that
        // provides one.
        getActionBar().hide();
        detailsContact = this;
        // The extras must exist and carry NAME; a missing NAME makes the check below throw.
        // ContactLIstAdapter sends "[No Name]" instead of null.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("NAME");
         number = bundle.getString("NUMBER");

        // A name equal to the text "null", in any case, is replaced by the number.
        if (name.equalsIgnoreCase("null")) {
            name = number;
        }

        usernameText = (TextView) findViewById(R.id.contactusername);
        usernumberText = (TextView) findViewById(R.id.contactusernumbertext);
        useroperterText = (TextView) findViewById(R.id.contactuseropertaer);
        userloctionText = (TextView) findViewById(R.id.contactuserlocation);
        opertaerimageview = (ImageView) findViewById(R.id.operterimageview);
        wtsupbtn = (ImageView) findViewById(R.id.wtsupbutton);
        massagebtn=(ImageView)findViewById(R.id.massagebtn);
        callbtn=(ImageView)findViewById(R.id.callbtn);

        // Concatenating with "" shows a null value as the text "null" instead of throwing.
        usernameText.setText("" + name);
        usernumberText.setText("" + number);
        useroperterText.setText("");
        userloctionText.setText("");

        wtsupbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (SMUtility.isWhatsAppInstalled(getApplicationContext())) {

                    // WhatsApp is targeted by its package name, with an smsto: URI built from the
                    // number.
                    Uri uri = Uri.parse("smsto:" + number);
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Install Whatsapp",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });

        massagebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sendSmsBySIntent(number);
            }
        });


        callbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only an empty number gets the toast; a null number throws here.
                if (!number.equalsIgnoreCase("")) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + number));
                    startActivity(callIntent);
                } else {

                    Toast.makeText(getApplicationContext(),
                            "Number does not exist", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

    }

    /**
     * Opens the default SMS handler on an sms: URI; the number is not checked.
     */
    public void sendSmsBySIntent(String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber)));
    }

	/**
	 * On API 11 and above, hides the icon, sets a white HTML title and uses the launcher bitmap as
	 * the action bar background.
	 */
	private void actionbardigine() {

        // Hiding Action bar icon
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionbar = getActionBar();
            actionbar.setIcon(android.R.color.transparent);
            getActionBar().setTitle(
                    Html.fromHtml("<font color='#ffffff'>Ultimate Caller Locater</font>"));
            BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            actionbar.setBackgroundDrawable(background);
        }
    }

}
