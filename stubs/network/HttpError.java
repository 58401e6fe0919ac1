/* Volley's request error under the name PromoActivity uses. */
package network;

import com.android.volley.VolleyError;

public class HttpError extends VolleyError {
    public HttpError(VolleyError cause) {
        super(cause);
    }
}
