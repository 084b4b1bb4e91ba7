/*
 * Gson helpers that convert between JSON text, Java beans, lists and org.json JSONObject, all
 * through one shared Gson instance.
 */
package li.xue.antifall;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	private static Gson gson;

	// 在static代码块中初始化Gson对象
    static {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // gson内置对HTML标签转义，设置为不转换
            builder.disableHtmlEscaping();
            gson = builder.create();
        }
    }

	    /**
		 * Gson string to JavaBean
	     */
	    public static <T> T fromJson(String strJson, Class<T> clazz) {
	    	T obj = null;
            if (gson != null) {
                obj = gson.fromJson(strJson, clazz);
            }
	        return obj;
	    }
	    
	    /**
	     * JavaBean to gson String
	     */
	    public static String toJson(Object bean) {
	        String strJson = null;
            if (gson != null) {
            	strJson = gson.toJson(bean);
            }
	        return strJson;
	    }
	    
	    /**
	     * Gson string to List<T>
	     */
	    public static <T> List<T> fromJsonToList(String strJson, T bean) {
	        List<T> list = null;

            if (gson != null) {
                // The type comes from ListTypeToken, a List of Object, so Gson builds its default
                // element types (maps for objects, doubles for numbers) whatever T is; the bean
                // argument takes no part.
                java.lang.reflect.Type type = new ListTypeToken().getType();
                list = gson.fromJson(strJson, type);
            }
	        
	        return list;
	    }

	    /**
	     * Gson string to List<T>
	     */
	    public static <T> List<T> parseList(String strJson, Class<T> cls) {
	    	List<T> beans = null;
	    	if (gson != null) {
	    		beans = new ArrayList<>();
	    		JsonParser parser = new JsonParser();
	    		// getAsJsonArray throws if the top level is not an array; an empty array gives an
	    		// empty list.
	    		JsonArray array = parser.parse(strJson).getAsJsonArray();
	    		for (JsonElement elem : array) {
	    			T bean = gson.fromJson(elem, cls);
	    			beans.add(bean);
	    		}
	    	}
	    	return beans;
	    }
	    
	    public static JSONObject toJsonObject(Object obj) {
	        String strJson = null;

	        if (gson != null) {
	        	// A null obj serializes to the text null, which JSONObject cannot parse, so the
	        	// method then returns null.
	        	strJson = gson.toJson(obj);
	        }
	        
	        JSONObject jsonObj = null;
	        try {
				jsonObj = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        return jsonObj;
	    }
}
