package li.xue.antifall;

import com.google.gson.reflect.TypeToken;

/**
 * Extends TypeToken without a type argument. JsonUtils.fromJsonToList uses it.
 */
final class ListTypeToken extends TypeToken {

}
