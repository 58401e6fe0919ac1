/* Volley's request queue under the name PromoActivity uses. */
package requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueues {
    public static RequestQueue newQueue(Context context) {
        return Volley.newRequestQueue(context);
    }
}
