/*
 * Checks JsonUtils in both directions: beans read and written by field name, lists into generic
 * maps or typed beans, and objects into a JSONObject.
 */
package li.xue.antifall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void convertsBeansListsAndObjects() throws Exception {
        VerifyResData rlt = JsonUtils.fromJson("{\"code\":1,\"message\":\"<b>未成年</b>\",\"data\":\"t\"}", VerifyResData.class);
        assertEquals(1, rlt.code);
        // Writing gives back the same text, in field order, with < and > left unescaped.
        assertEquals("{\"code\":1,\"message\":\"<b>未成年</b>\",\"data\":\"t\"}", JsonUtils.toJson(rlt));

        List<Object> list = JsonUtils.fromJsonToList("[{\"a\":1},{\"a\":2}]", new Object());
        assertEquals(2, list.size());
        // Untyped lists yield maps whose numbers come back as doubles.
        assertEquals(2.0, ((Map<?, ?>) list.get(1)).get("a"));

        List<VerifyResData> beans = JsonUtils.parseList("[{\"code\":0},{\"code\":2}]", VerifyResData.class);
        assertEquals(2, beans.get(1).code);

        JSONObject params = JsonUtils.toJsonObject(new VerifyParams("张三", "110105199003070017"));
        assertEquals("110105199003070017", params.getString("id"));
        // An array is not a bean object and converts to null.
        assertNull(JsonUtils.toJsonObject(new int[]{1}));
    }
}
