/* Volley's StringRequest under the name PromoActivity uses; replies arrive later on the main thread. */
package requests;

import com.android.volley.toolbox.StringRequest;

import network.HttpError;
import network.HttpResponse;

public class TextRequest extends StringRequest {
    public TextRequest(int method, String url, HttpResponse.Listener<String> listener,
            HttpResponse.ErrorListener errorListener) {
        super(method, url, listener, error -> errorListener.onErrorResponse(new HttpError(error)));
    }
}
