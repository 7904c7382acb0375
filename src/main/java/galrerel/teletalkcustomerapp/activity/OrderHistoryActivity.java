/*
 * Shows a paid bill's number, account number, month and year, each taken from an intent extra and
 * placed after a localized label; the home button opens VasActivity while back presses do nothing.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import galrerel.teletalkcustomerapp.R;

public class OrderHistoryActivity extends AppCompatActivity {
    private TextView billNoView;
    private TextView accountNoView;
    private TextView billMonthView;
    private TextView billYearView;
    private Button homeButton;

    /**
     * The empty defaults are replaced by getStringExtra, which returns null for a missing extra,
     * and concatenation then shows the text "null".
     */
    private String billNumber = "", accountNo = "", billMonth = "", billYear = "";

    public void readIntentExtras() {
        billNumber = getIntent().getStringExtra("bill_number");
        accountNo = getIntent().getStringExtra("account_no");
        billMonth = getIntent().getStringExtra("bill_month");
        billYear = getIntent().getStringExtra("bill_year");
    }

    public void bindViews() {
        billNoView = findViewById(R.id.bill_no);
        accountNoView = findViewById(R.id.account_no);
        billMonthView = findViewById(R.id.bill_month);
        billYearView = findViewById(R.id.bill_year);
        homeButton = findViewById(R.id.navigation_home);
    }

    public void displayOrderDetails() {
        billNoView.setText(getText(R.string.sms_bill_no_txt) + " " + billNumber);
        accountNoView.setText(getText(R.string.sms_account_no_txt) + " " + accountNo);
        billMonthView.setText(getText(R.string.bill_month_txt) + " " + billMonth);
        billYearView.setText(getText(R.string.bill_year_txt) + " " + billYear);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Views must be bound and extras read before displayOrderDetails uses both.
        bindViews();
        readIntentExtras();
        displayOrderDetails();
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so it stays beneath VasActivity in the back
                // stack.
                startActivity(new Intent(OrderHistoryActivity.this, VasActivity.class));
            }
        });
    }
}
