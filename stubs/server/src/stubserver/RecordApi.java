/*
 * Stub server paths for recording: server time, AI checks, signatures, documents, finishing a recording.
 * The signature page (files/sign.html, opened from the QR code a script point shows) posts to sign/submit,
 * which changes the signature's state that getSignStatus reports.
 */
package stubserver;

import com.google.gson.JsonObject;

import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfRect;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.TimeUnit;

class RecordApi {

    private static CascadeClassifier faces;

    static void register(StubServer s) {
        s.route("api/interface/index/time", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return StubServer.ok(data);
        });
        // Face check of one person: passes when a face is found in the picture.
        s.route("api/interface/aiPersion", req -> {
            int n = countFaces(image(req));
            s.list("aiChecks").add(check(req, "face", n > 0));
            return n > 0 ? StubServer.ok(null) : StubServer.fail(1, "未检测到人脸");
        });
        // ID card check: passes when the ID number of the person is read in the picture.
        s.route("api/interface/generalBasic", req -> {
            String text = readText(image(req)).replaceAll("\\s", "");
            boolean found = !req.str("idCard").isEmpty() && text.toUpperCase().contains(req.str("idCard").toUpperCase());
            s.list("aiChecks").add(check(req, "idCard", found));
            return found ? StubServer.ok(null) : StubServer.fail(1, "证件号码识别不一致");
        });
        s.route("api/interface/getSignStatus", req -> {
            JsonObject sign = s.find("signs", "signId", req.str("signId"));
            if (sign == null) {
                return StubServer.fail(1, "签名不存在");
            }
            JsonObject data = new JsonObject();
            data.add("isSign", sign.get("isSign"));
            data.add("errorInfo", sign.get("errorInfo"));
            return StubServer.ok(data);
        });
        // The app sends the signature's id under "signPic".
        s.route("api/interface/index/getSignPhoto", req -> {
            JsonObject sign = s.find("signs", "signId", req.str("signPic"));
            if (sign == null) {
                return StubServer.fail(1, "签名不存在");
            }
            JsonObject data = new JsonObject();
            data.add("type", sign.get("type"));
            data.add("signPic", sign.get("signPic"));
            return StubServer.ok(data);
        });
        // The page a customer signs on: {signId, signPic (Base64 PNG)}, or {signId, refuse: true}.
        s.openRoute("sign/submit", req -> {
            JsonObject sign = s.find("signs", "signId", req.str("signId"));
            if (sign == null) {
                return StubServer.fail(1, "签名不存在");
            }
            boolean refuse = req.body.has("refuse") && req.body.get("refuse").getAsBoolean();
            if (!refuse && req.str("signPic").isEmpty()) {
                return StubServer.fail(1, "请先签名");
            }
            sign.addProperty("isSign", refuse ? "1" : "0");
            sign.addProperty("errorInfo", refuse ? "客户拒绝签名" : "签名成功");
            if (!refuse) {
                sign.addProperty("signPic", req.str("signPic"));
            }
            return StubServer.ok(null);
        });
        // Documents read to their end, as a comma-separated list of ids.
        s.route("api/interface/fileOver", req -> {
            for (String id : req.str("fileId").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject read = new JsonObject();
                    read.addProperty("fileId", id.trim());
                    read.addProperty("userCode", req.user.get("userCode").getAsString());
                    s.list("filesRead").add(read);
                }
            }
            return StubServer.ok(null);
        });
        s.route("api/interface/index/collapseLogInsert", req -> {
            JsonObject log = req.body.deepCopy();
            log.addProperty("userCode", req.user.get("userCode").getAsString());
            s.list("videoLogs").add(log);
            return StubServer.ok(null);
        });
        // A finished recording waits for its upload under the agent's business, kept as the seeded records are:
        // its policy numbers in contNo and its size in MB. An endorsement's record (POS) takes the policy and the
        // policyholder that were saved under its registration number.
        s.route("api/interface/appFinishRecord/finishRecording", req -> {
            if (req.str("recordNo").isEmpty() || req.str("busiNo").isEmpty()) {
                return StubServer.fail(1, "流水号或业务号为空");
            }
            JsonObject record = s.find("records", "recordNo", req.str("recordNo"));
            if (record == null) {
                record = new JsonObject();
                s.list("records").add(record);
            }
            JsonObject policy = s.find("policies", "busiNo", req.str("busiNo"));
            if (policy == null) {
                policy = s.find("policies", "contNo", req.str("busiNo"));
            }
            JsonObject endorsement = "POS".equals(req.str("recordType")) ? s.find("endorsements", "busiNo", req.str("busiNo")) : null;
            JsonObject appnt = endorsement != null ? endorsement.getAsJsonObject("appnt")
                    : policy != null && policy.has("appnt") ? policy.getAsJsonObject("appnt") : new JsonObject();
            record.addProperty("recordNo", req.str("recordNo"));
            record.addProperty("busiNo", req.str("busiNo"));
            record.addProperty("userCode", req.user.get("userCode").getAsString());
            record.addProperty("state", "W");
            record.addProperty("stateName", "待上传");
            record.addProperty("modeType", req.str("modeType").equals("LC") ? 1 : 2);
            record.addProperty("newModeType", req.str("modeType").equals("LC") ? "LC" : "RM");
            record.addProperty("contNo", endorsement != null ? endorsement.get("contNo").getAsString() : req.str("busiNo"));
            record.addProperty("isCancel", "N");
            record.addProperty("uploadDate", "");
            record.addProperty("appntName", appnt.has("appntName") ? appnt.get("appntName").getAsString() : "");
            record.addProperty("customerName", appnt.has("appntName") ? appnt.get("appntName").getAsString() : "");
            record.addProperty("recordType", req.str("recordType"));
            record.addProperty("subRecordType", req.str("subRecordType"));
            record.addProperty("recordDate", req.str("recordStartDate"));
            record.addProperty("recordEndDate", req.str("recordEndDate"));
            record.addProperty("recordSize", size(req.str("videoSize")));
            record.addProperty("location", req.str("location"));
            return StubServer.ok(null);
        });
    }

    /** A size in bytes as the records show it: 65744640 gives "62.7M"; anything but a number stays as it is. */
    static String size(String bytes) {
        try {
            return String.format(java.util.Locale.ROOT, "%.1fM", Long.parseLong(bytes.trim()) / 1048576.0);
        } catch (NumberFormatException e) {
            return bytes;
        }
    }

    private static JsonObject check(StubServer.Req req, String kind, boolean passed) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("busiNum", req.str("busiNum"));
        o.addProperty("idCard", req.str("idCard"));
        o.addProperty("passed", passed);
        return o;
    }

    private static byte[] image(StubServer.Req req) {
        String b64 = req.str("image").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
        return b64.isEmpty() ? new byte[0] : Base64.getDecoder().decode(b64);
    }

    static synchronized int countFaces(byte[] jpeg) {
        if (jpeg.length == 0) {
            return 0;
        }
        if (faces == null) {
            nu.pattern.OpenCV.loadLocally();
            String xml = "/usr/share/opencv4/lbpcascades/lbpcascade_frontalface.xml";
            if (!new File(xml).exists()) {
                xml = "src/main/assets/lbpcascade_frontalface.xml";
            }
            faces = new CascadeClassifier(xml);
        }
        Mat img = Imgcodecs.imdecode(new MatOfByte(jpeg), Imgcodecs.IMREAD_GRAYSCALE);
        if (img.empty()) {
            return 0;
        }
        Imgproc.equalizeHist(img, img);
        MatOfRect found = new MatOfRect();
        faces.detectMultiScale(img, found);
        return found.toArray().length;
    }

    /** The text tesseract reads in the picture (Chinese and Latin letters, digits). */
    static String readText(byte[] image) throws Exception {
        if (image.length == 0) {
            return "";
        }
        Path in = Files.createTempFile("ocr", ".jpg");
        try {
            Files.write(in, image);
            ProcessBuilder pb = new ProcessBuilder("tesseract", in.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads slow it down many times on a busy machine.
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.start();
            byte[] out = p.getInputStream().readAllBytes();
            p.waitFor(30, TimeUnit.SECONDS);
            return new String(out, StandardCharsets.UTF_8);
        } finally {
            Files.deleteIfExists(in);
        }
    }
}
