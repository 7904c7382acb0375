/*
 * Shows one result message after a purchase, a redeemed free offer or a recharge payment, then
 * sends the user to the dashboard. onCreate inflates the layout, copies the intent extras into
 * fields and picks one message from them. The Done button and the back key both call
 * openDashboard, which starts the dashboard with NEW_TASK and CLEAR_TASK, so this screen and
 * everything under it are removed.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import galrerel.teletalkcustomerapp.R;

/**
 * Result screen of a purchase, a redeemed free offer or a recharge payment. The boolean extra set
 * by the caller picks the message; the purchase callers clear the task, so leaving this screen goes
 * to the dashboard.
 */
public class PurchaseProductSuccessfulActivity extends AppCompatActivity {

    private TextView messageText;
    private MaterialButton doneButton;

    /**
     * Starts empty, but getStringExtra returns null when the caller did not send "productTitle",
     * so after readIntentExtras it can hold null; it is only used as a format argument for the
     * message.
     */
    private String productTitle = "";
    private boolean sslRechargeWebView = false;
    private boolean paymentSuccess = false;
    private boolean paymentFail = false;
    private boolean paymentCancel = false;
    private boolean purchaseProduct = false;
    private boolean redeemFreeOffer = false;

    private void bindViews() {
        setContentView(R.layout.activity_purchase_product_successful);
        messageText = findViewById(R.id.purchase_result_message);
        doneButton = findViewById(R.id.purchase_result_done);
    }

    private void readIntentExtras() {
        productTitle = getIntent().getStringExtra("productTitle");
        sslRechargeWebView = getIntent().getBooleanExtra("sslRechargeWebView", false);
        paymentSuccess = getIntent().getBooleanExtra("paymentSuccess", false);
        paymentFail = getIntent().getBooleanExtra("paymentFail", false);
        paymentCancel = getIntent().getBooleanExtra("paymentCancel", false);
        purchaseProduct = getIntent().getBooleanExtra("purchaseProduct", false);
        redeemFreeOffer = getIntent().getBooleanExtra("redeemFreeOffer", false);
    }

    /**
     * The recharge flag is tested first, so it outranks purchaseProduct and redeemFreeOffer;
     * inside it, success beats fail, which beats cancel. When no branch matches, for example
     * sslRechargeWebView with all three outcome flags false, the text keeps whatever the layout
     * set.
     */
    private void showMessage() {
        if (sslRechargeWebView) {
            if (paymentSuccess) {
                messageText.setText(getString(R.string.payment_success_message));
            }
            else if (paymentFail) {
                messageText.setText(getString(R.string.payment_fail_message));
            }
            else if (paymentCancel) {
                messageText.setText(getString(R.string.payment_cancel_message));
            }
        }
        else if (purchaseProduct) {
            messageText.setText(getString(R.string.purchase_success_message, productTitle));
        }
        else if (redeemFreeOffer) {
            messageText.setText(getString(R.string.redeem_success_message, productTitle));
        }
    }

    private void openDashboard(View view) {
        startActivity(new Intent(PurchaseProductSuccessfulActivity.this, UserDashboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        readIntentExtras();
        showMessage();
        doneButton.setOnClickListener(this::openDashboard);
    }

    /**
     * Back does not simply finish this screen; it rebuilds the task with the dashboard at its
     * root, the same as tapping Done.
     */
    @Override
    public void onBackPressed() {
        openDashboard(doneButton);
    }
}
