/*
 * Stub server paths for remote recording: preparing a room for a record, the room's signature for the agent,
 * the people in the room (the video-call stand-in asks for them) and their locations, the QR code the customer
 * scans, and the customer joining or leaving (what the customer's mini program would do); whether the customer has
 * read the documents shown.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class RemoteApi {

    static final String SDK_APP_ID = "1400000001";

    static void register(StubServer s) {
        s.route("api/interface/index/readyForLongRange", req -> {
            JsonObject room = s.find("rooms", "recordNo", req.str("recordNo"));
            if (room == null) {
                room = new JsonObject();
                room.addProperty("roomId", String.valueOf(100001 + s.list("rooms").size()));
                room.addProperty("recordNo", req.str("recordNo"));
                room.addProperty("busiNo", req.str("busiNo"));
                room.addProperty("modeType", req.str("modeType"));
                room.addProperty("hashCode", Integer.toHexString((req.str("recordNo") + req.str("busiNo")).hashCode()));
                room.add("members", new JsonArray());
                s.list("rooms").add(room);
            }
            String roomId = room.get("roomId").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("roomId", roomId);
            data.addProperty("title", "投保单" + req.str("busiNo") + "远程双录");
            data.addProperty("smsContent", "尊敬的客户，请打开 " + s.url() + "files/js/image.html?wsRoomId=" + roomId
                    + " 或扫描二维码，进入投保单" + req.str("busiNo") + "的远程双录。");
            data.addProperty("masterQrUrl", s.url() + "remote/qr?roomId=" + roomId);
            data.addProperty("masterHashCode", room.get("hashCode").getAsString());
            data.addProperty("wxminiId", "gh_remote_record");
            data.addProperty("editionSign", "prod");
            return StubServer.ok(data);
        });
        s.route("api/interface/index/getCheckSign", req -> {
            JsonObject room = s.find("rooms", "roomId", req.str("roomId"));
            if (room == null) {
                return StubServer.fail(1, "房间不存在");
            }
            String userId = req.user.get("userCode").getAsString();
            join(room, userId, "1", "");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SDK_APP_ID.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            JsonObject data = new JsonObject();
            data.addProperty("userID", userId);
            data.addProperty("userSign", Base64.getEncoder().encodeToString(
                    mac.doFinal((userId + ":" + room.get("roomId").getAsString()).getBytes(StandardCharsets.UTF_8))));
            data.addProperty("sdkAppID", SDK_APP_ID);
            return StubServer.ok(data);
        });
        s.route("api/interface/index/getGPSInfo", req -> {
            JsonObject room = s.find("rooms", "roomId", req.str("roomId"));
            if (room == null) {
                return StubServer.fail(1, "房间不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : room.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("role").getAsString().equals("1")) {
                    data.add(m);
                }
            }
            JsonObject out = StubServer.ok(null);
            out.add("data", data);
            return out;
        });
        // A document shown to the customer is read once fileOver has reported every one of its ids ("0"), else "".
        s.route("api/interface/getFileStatus", req -> {
            boolean read = true;
            for (String id : req.str("fileId").split(",")) {
                read &= s.find("filesRead", "fileId", id.trim()) != null;
            }
            JsonObject data = new JsonObject();
            data.addProperty("isRead", read ? "0" : "");
            return StubServer.ok(data);
        });
        s.openRoute("trtc/room", req -> {
            JsonObject room = s.find("rooms", "roomId", req.params.getOrDefault("roomId", ""));
            StringBuilder users = new StringBuilder();
            if (room != null) {
                for (JsonElement e : room.getAsJsonArray("members")) {
                    users.append(e.getAsJsonObject().get("userId").getAsString()).append('\n');
                }
            }
            return StubServer.bytes("text/plain", users.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.openRoute("remote/join", req -> {
            JsonObject room = s.find("rooms", "roomId", req.params.getOrDefault("roomId", ""));
            if (room == null) {
                return StubServer.fail(1, "房间不存在");
            }
            join(room, req.params.get("userId"), req.params.getOrDefault("role", "2"), req.params.getOrDefault("location", ""));
            return StubServer.ok(null);
        });
        s.openRoute("remote/leave", req -> {
            JsonObject room = s.find("rooms", "roomId", req.params.getOrDefault("roomId", ""));
            if (room != null) {
                room.getAsJsonArray("members").remove(member(room, req.params.get("userId")));
            }
            return StubServer.ok(null);
        });
        s.openRoute("remote/qr", req -> {
            String link = s.url() + "files/js/image.html?wsRoomId=" + req.params.getOrDefault("roomId", "");
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return StubServer.bytes("image/png", png.toByteArray());
        });
    }

    private static void join(JsonObject room, String userId, String role, String location) {
        if (member(room, userId) == null) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", userId);
            m.addProperty("role", role);
            m.addProperty("location", location);
            room.getAsJsonArray("members").add(m);
        }
    }

    private static JsonObject member(JsonObject room, String userId) {
        for (JsonElement e : room.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
