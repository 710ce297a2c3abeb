/*
 * Stand-in for OkHttpFinal's RequestParams (cn.finalteam.okhttpfinal): the form fields of one
 * request, in the order they were added.
 */
package cn.finalteam.okhttpfinal;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String> names = new ArrayList<>();
    final List<String> values = new ArrayList<>();

    public void addFormDataPart(String key, String value) {
        names.add(key);
        values.add(value == null ? "" : value);
    }

    /** The fields as "k=v&k2=v2", not URL-encoded. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(names.get(i)).append('=').append(values.get(i));
        }
        return sb.toString();
    }
}
