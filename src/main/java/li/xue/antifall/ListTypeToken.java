package li.xue.antifall;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of a JSON array of any elements. JsonUtils.fromJsonToList uses it.
 */
final class ListTypeToken extends TypeToken<List<Object>> {

}
