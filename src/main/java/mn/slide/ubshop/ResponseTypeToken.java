/*
 * Gson type token for Object that also holds a reference to its ApiHolder.
 */
package mn.slide.ubshop;

import com.google.gson.reflect.TypeToken;

final class ResponseTypeToken extends TypeToken<Object>
{

    ResponseTypeToken(ApiHolder apiholder)
    {
        holder = apiholder;
    }

    final ApiHolder holder;
}
