/*
 * Turns a Volley request failure into user feedback picked by the error's class: a short toast for
 * connection, server and network failures, the login screen for authentication failures, and a
 * debug log line for anything else. With a null context, only the log branch does anything.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.android.volley.NoConnectionError;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyLog;

import com.android.volley.VolleyError;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;

public class ErrorHandler{
    private final Context context;

    public ErrorHandler(Context context) {
        this.context = context;
    }

    public void handleError(VolleyError error){
        // Volley's NoConnectionError extends NetworkError, so it must be matched here, before the
        // NetworkError branch below.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            if (context!=null)
            Toast.makeText(context, ""+context.getString(R.string.could_not_connect_to_server), Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            if (context != null){
                // CLEAR_TASK together with NEW_TASK empties the current task, which leaves the
                // login screen alone on the back stack.
                context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } else if (error instanceof ServerError){
            if (context!=null)
                Toast.makeText(context, ""+context.getString(R.string.parsing_error), Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            if (context!=null)
                Toast.makeText(context, ""+context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        } else {
            VolleyLog.d("VolleyError", "Error: " + error.getMessage());
        }
    }
}
