package com.sylarix.er.a.kunlun.business.home.lookup;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylarix.APIContext;
import com.sylarix.er.a.kunlun.AppDriver;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.business.home.HomeActivity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Shared steps of the business-management tests: log in as agent02 and open 业务管理; write a recording as the recorder leaves it. */
public final class LookUpSupport {

    private LookUpSupport() {
    }

    /** Logs in through the login screen and opens business management from Home; app.current is then the LookUpActivity. */
    public static AppDriver openLookUp() throws Exception {
        return openLookUp("agent02");
    }

    /** The same for the given user (password 123456). */
    public static AppDriver openLookUp(String userCode) throws Exception {
        AppDriver app = login(userCode);
        app.click("home_business_policy_linear_layout");
        app.follow();
        app.waitFor(() -> app.current instanceof LookUpActivity && app.texts().contains("待上传"), 5000);
        app.idle(300);
        return app;
    }

    /** Logs in as agent02 through the login screen; app.current is then Home. */
    public static AppDriver login() throws Exception {
        return login("agent02");
    }

    /** Logs in as the given user (password 123456) through the login screen; app.current is then Home. */
    public static AppDriver login(String userCode) throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.type("et_username_login", userCode);
        app.type("et_password_login", "123456");
        app.click("btn_login");
        app.waitFor(() -> {
            app.follow();
            return app.current instanceof HomeActivity;
        }, 5000);
        return app;
    }

    /** The local recording of a record: the video at aiRecorder/localRecordPath/{no}/{no}.mp4 (when withVideo) and its Room row. */
    public static File writeRecording(String recordNo, boolean withVideo, boolean withRow) throws Exception {
        File video = new File(APIContext.getRootPath("aiRecorder") + "localRecordPath" + File.separator + recordNo + File.separator + recordNo + ".mp4");
        if (withVideo) {
            video.getParentFile().mkdirs();
            byte[] bytes = new byte[300 * 1024];
            new Random(recordNo.hashCode()).nextBytes(bytes);
            System.arraycopy(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}, 0, bytes, 0, 12);
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(bytes);
            }
        }
        if (withRow) {
            NewLocalVideoEntity entity = new NewLocalVideoEntity();
            entity.setRecordNo(recordNo);
            entity.setRecordType("NB");
            entity.setSubRecordType("NB");
            entity.setTimeLength("00:05:12");
            entity.setVideoName(recordNo + ".mp4");
            entity.setVideoType("mp4");
            entity.setVideoLocalPath(video.getPath());
            entity.setCameraVersion("2");
            entity.setPersonsOnScreen("2");
            entity.setAiCheckResult("Y");
            entity.setAiCheckDesc("智能质检通过");
            entity.setFaceVCheck("Y");
            entity.setFaceVCheckDesc("人脸比对通过");
            List<NewLocalWordEntity> words = new ArrayList<>();
            NewLocalWordEntity word = new NewLocalWordEntity();
            word.setRecordNo(recordNo);
            word.setPointStartTime("00:00:05");
            word.setPointEndTime("00:01:10");
            word.setPointAiCheckTime("00:01:08");
            word.setPointAiCheckResult("Y");
            word.setPointAiCheckResultDescription("通过");
            word.setCurrentPointAiCheckTimes("1");
            words.add(word);
            entity.setNewLocalWordEntityList(words);
            BaseApplication.getAppDatabase().getNewLocalVideoDao().insertOne(entity);
        }
        return video;
    }

    /** Text of the latest toast, also when shown through utilcode's ToastUtils (a toast with its own view). */
    public static String toast() {
        return AppDriver.toastText();
    }

    /** The view of a dialog fragment the screen shows, by the tag it was shown with. */
    public static View dialogView(AppDriver app, String tag, int id) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(AppDriver app, Class<F> type) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list row that shows the given name, scrolled into view, or null. */
    public static View row(AppDriver app, RecyclerView list, int nameId, String name) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            app.idle(20);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView text = row.findViewById(nameId);
                if (text != null && name.equals(text.getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }
}
