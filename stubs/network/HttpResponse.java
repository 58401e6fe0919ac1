/* Volley's response callbacks under the names PromoActivity uses; Volley does the work (see TextRequest). */
package network;

import com.android.volley.Response;

public interface HttpResponse {
    interface Listener<T> extends Response.Listener<T> {
    }

    interface ErrorListener {
        void onErrorResponse(HttpError error);
    }
}
