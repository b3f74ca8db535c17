/*
 * Drives a manual test screen for the consent library. onCreate registers the activity as the
 * consent manager's callbacks and event listener, initializes the manager, and wires buttons that
 * open the regulations page, open the settings screen, wipe the consent preferences or pick a test
 * state. The chosen state number is kept in its own private preferences file, shown in a text view
 * and turned into a consentLevel on the manager, both when a state button is pressed and when the
 * activity starts. A spinner sets the manager's client, and the consent screen is offered last;
 * traffic callbacks are logged and the other callbacks do nothing.
 */
package pl.obsalix.rodo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.core.consent.ConsentCallbacks;
import lib.core.consent.ConsentEvents;
import lib.core.consent.ConsentManager;
import lib.core.consent.ConsentPreferences;

import java.util.List;

import pl.obsalix.obretor.R;
import util.common.helpers.prefs.PreferenceHelper;

public class TestActivity extends AppCompatActivity implements ConsentCallbacks, ConsentEvents
{

    public static final int defaultState = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9999 produces a toast, and any result code other than RESULT_OK
        // reports "Result NOT OK". Other request codes reach only the superclass.
        if (requestCode == 9999) {
            String toastValue = "Result NOT OK";
            if (resultCode == RESULT_OK) {
                toastValue = "Result OK";
            }
            Toast.makeText(TestActivity.this, toastValue, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both the state buttons and the startup restore call this, so the label shows the number just
     * stored or read.
     */
    public final void showState(int state) {
        ((TextView)findViewById(R.id.pl_obsalix_rodosdk_stateInfoTextView)).setText("state = " + state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_obsalix_rodosdk_test);
        // Both listeners are assigned on the instance that getInstance returns, and only then is
        // initialize() called.
        ConsentManager.getInstance(this).callbacks = this;
        ConsentManager manager = ConsentManager.getInstance(this);
        manager.eventListener = this;
        manager.initialize();
        // Sets the should_adjust_lang flag to true in the consent preferences on every onCreate,
        // so it is back after a Clear Data once the activity is created again.
        PreferenceHelper.putBoolean(
                ConsentPreferences.getInstance(ConsentManager.getInstance(this).context).preferences,
                "should_adjust_lang", true);

        // This file holds the chosen test state, and the Clear Data button does not touch it.
        SharedPreferences sp = getSharedPreferences("pl_obsalix_rodosdk_testprefs", MODE_PRIVATE);
        Button rodoRegulationsButton = findViewById(R.id.pl_obsalix_rodosdk_buttonRodoRegulations);
        rodoRegulationsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "Rodo regulations Clicked", Toast.LENGTH_SHORT).show();
                Log.d("TestActivity", "onClick: " + ConsentManager.getInstance(TestActivity.this).getRegulationsUrl());
                // The URL is fetched a second time here and parsed into a view intent that another
                // app handles.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConsentManager.getInstance(TestActivity.this).getRegulationsUrl()));
                startActivity(intent);

            }
        });

        Button rodoSettingsButton = findViewById(R.id.pl_obsalix_rodosdk_buttonRodoSettings);
        rodoSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "Rodo settings Clicked", Toast.LENGTH_SHORT).show();
                // The color resource id is passed on for the accept button of the settings screen.
                ConsentManager.showSettings(TestActivity.this, R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor);

            }
        });

        Button clearDataButton = findViewById(R.id.pl_obsalix_rodosdk_buttonClearData);
        clearDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "Clear Data clicked", Toast.LENGTH_SHORT).show();
                // Clears every key in the consent preferences. apply() updates memory at once and
                // writes to disk in the background.
                ConsentPreferences.getInstance(TestActivity.this).preferences.edit().clear().apply();
            }
        });


        Button buttonS1 = findViewById(R.id.pl_obsalix_rodosdk_state1);
        buttonS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(TestActivity.this, "state1 clicked", Toast.LENGTH_SHORT).show();
                // Each state button follows the same three steps: store the number, update the
                // label, then set consentLevel directly on the manager. Buttons 1, 2 and 4 map to
                // INT_PARTNERS_ANALYTICS, ANALYTICS and INT_PARTNERS_ANALYTICS_PROFILING.
                sp.edit().putInt("state", 1).apply();
                showState(1);
                ConsentManager.getInstance(TestActivity.this).consentLevel = ConsentManager.ConsentLevel.INT_PARTNERS_ANALYTICS;
            }
        });

        Button buttonS2 = findViewById(R.id.pl_obsalix_rodosdk_state2);
        buttonS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(TestActivity.this, "state2 clicked", Toast.LENGTH_SHORT).show();
                sp.edit().putInt("state", 2).apply();
                showState(2);
                ConsentManager.getInstance(TestActivity.this).consentLevel = ConsentManager.ConsentLevel.ANALYTICS;
            }
        });

        Button buttonS4 = findViewById(R.id.pl_obsalix_rodosdk_state4);
        buttonS4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(TestActivity.this, "state4 clicked", Toast.LENGTH_SHORT).show();
                sp.edit().putInt("state", 4).apply();
                showState(4);
                ConsentManager.getInstance(TestActivity.this).consentLevel = ConsentManager.ConsentLevel.INT_PARTNERS_ANALYTICS_PROFILING;
            }
        });

        // With nothing stored the state defaults to 1, which gives INT_PARTNERS_ANALYTICS. State 5
        // has no button but is still restored to the ASSISTANT level. Any other value, for example
        // 3, appears in the label but leaves consentLevel as it was.
        int state = sp.getInt("state", 1);
        showState(state);
        switch (state) {
            case 1:
                ConsentManager.getInstance(this).consentLevel = ConsentManager.ConsentLevel.INT_PARTNERS_ANALYTICS;
                break;
            case 2:
                ConsentManager.getInstance(this).consentLevel = ConsentManager.ConsentLevel.ANALYTICS;
                break;
            case 4:
                ConsentManager.getInstance(this).consentLevel = ConsentManager.ConsentLevel.INT_PARTNERS_ANALYTICS_PROFILING;
                break;
            case 5:
                ConsentManager.getInstance(this).consentLevel = ConsentManager.ConsentLevel.INT_PARTNERS_ANALYTICS_PROFILING_ASSISTANT;
                break;
        }
        Spinner clientsSpinner = findViewById(R.id.pl_obsalix_rodosdk_clientSpinner);

        // The adapter lists the enum values in declaration order, so a spinner position equals the
        // client's ordinal. The listener and setSelection below both rely on this.
        ArrayAdapter<ConsentManager.Client> adapter = new ArrayAdapter<ConsentManager.Client>(this, android.R.layout.simple_spinner_item, ConsentManager.Client.values());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        clientsSpinner.setAdapter(adapter);
        clientsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConsentManager.Client client = ConsentManager.Client.values()[position];
                // The client is set on the instance obtained with the application context, while
                // the rest of the activity passes the activity itself.
                ConsentManager.getInstance(TestActivity.this.getApplicationContext()).client = client;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener is attached before this selection is made. If the spinner reports the
        // selection, the listener writes the same client back.
        clientsSpinner.setSelection(ConsentManager.getInstance(getApplicationContext()).getClient().ordinal());
        // Runs last, after consentLevel and client have been set from the stored state and the
        // spinner.
        ConsentManager.showConsentIfNeeded(this, R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor);
    }

    @Override
    public void onRodoClosed() {

    }

    @Override
    public void onTrafficAction(String category, String socialNetwork, String url, List<Pair<String, String>> eventData) {
        // eventData must not be null, since toString() is called on it directly; the labels ec1 to
        // ec3 carry category, network and URL.
        Log.d("RODO", "onTrafficAction: ec1 = " + category + " ec2 = " + socialNetwork + " ec3 = " + url + " eventData = " + eventData.toString());
    }

    @Override
    public void onConsentStateChanged(int i) {

    }

    @Override
    public void onTrafficAction(String category, String action, String label) {
        // This overload logs category, action and label under the same labels as the four-argument
        // version.
        Log.d("RODO", "onTrafficAction: ec1 = " + category + " ec2 = " + action + " ec3 = " + label);
    }

    @Override
    public void onRodoShown() {

    }

    @Override
    public void onRodoError(int i) {

    }
}
