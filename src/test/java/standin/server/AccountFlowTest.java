package standin.server;

import static com.bribemex.yusheng.testing.Flow.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

/** The stand-in server's accounts over HTTP, the rules every job's session rests on. */
public class AccountFlowTest {

    @Before
    public void start() {
        StandInServer.startOnce();
        Store.reset();
    }

    @Test
    public void registerLoginAndUserInfo() throws Exception {
        // The paths below vary, with or without a leading slash and once with a doubled slash, and
        // every form must reach its route.
        assertEquals(200, post("sys/v1/sys/sendMsgCode", "{\"phone\":\"13800000001\"}", null).get("code").getAsInt());
        String code = UserRoutes.lastCode("13800000001");
        JsonObject registered = post("/sys/v1/sys/register",
                "{\"phone\":\"13800000001\",\"code\":\"" + code + "\",\"pwd\":\"secret1\"}", null);
        assertEquals(200, registered.get("code").getAsInt());
        long id = registered.getAsJsonObject("data").get("id").getAsLong();
        // the code is used up
        assertEquals(500, post("sys/v1/sys/msgCodelogin", "{\"phone\":\"13800000001\",\"code\":\"" + code + "\"}", null).get("code").getAsInt());

        // A wrong password is refused with 500.
        assertEquals(500, post("sys/v1/sys/login", "{\"phone\":\"13800000001\",\"pwd\":\"wrong11\"}", null).get("code").getAsInt());
        JsonObject login = post("sys//v1/sys/login", "{\"phone\":\"13800000001\",\"pwd\":\"secret1\"}", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        // Each login issues a token different from the one registration returned.
        assertNotEquals(registered.getAsJsonObject("data").get("token").getAsString(), token);

        // userId 0 asks for the token's own user, which is why the answer's userId equals the
        // registered id.
        JsonObject info = post("/sys/v1/user/getUserInfo", "{\"userId\":0}", token);
        assertEquals(id, info.getAsJsonObject("data").get("userId").getAsLong());
        // The default nickname ends in the phone's last four digits: 13800000001 gives 0001.
        assertEquals("鱼友0001", info.getAsJsonObject("data").get("nickName").getAsString());
        assertEquals(10001, post("/sys/v1/user/getUserInfo", "{\"userId\":0}", null).get("code").getAsInt());
        assertEquals(10001, post("/sys/v1/user/getUserInfo", "{\"userId\":0}", "not-a-token").get("code").getAsInt());
    }
}
