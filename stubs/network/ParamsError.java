/* The error Volley's Request.getParams() may throw, under the name PromoActivity uses. */
package network;

import com.android.volley.AuthFailureError;

public class ParamsError extends AuthFailureError {
}
