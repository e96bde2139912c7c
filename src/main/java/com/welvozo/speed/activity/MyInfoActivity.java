/*
 * Loads the signed-in user's profile into the form and lets the user pick a new avatar, which is
 * uploaded at once. The edited nickname, age, sex and avatar path are then posted back to the
 * server. initData fetches the profile and fills the views. Tapping the avatar opens the picture
 * chooser, and its result in onActivityResult calls uploadImg, whose reply sets path. saveUserInfo
 * later sends path as the logo. The fields path and sex are shared by these callbacks and the save
 * request, so the latest upload or radio change is what gets sent. Name and city are shown but
 * never sent.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.InfoBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.PictureChoiceUtil;
import com.welvozo.speed.utils.SharedHelper;
import com.welvozo.speed.view.ImageViewPlus;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc  : 我的资料
 */
public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu)
    TextView toolbarMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_tou)
    ImageViewPlus imgTou;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rl_nickname)
    LinearLayout rlNickname;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.rl_name)
    LinearLayout rlName;
    @BindView(R.id.rl_sex)
    LinearLayout rlSex;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.rl_age)
    LinearLayout rlAge;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.rl_city)
    LinearLayout rlCity;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;

    /*选择的图片*/
    List<LocalMedia> selectList = new ArrayList<>();
    //上传图片地址
    private String path;
    /**
     * Value sent as sex. It starts as the rb_man string and changes only through the radio-group
     * listener set in initView.
     */
    private String sex = "男";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views through ButterKnife after the
        // superclass has created the screen.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_layout;
    }

    @Override
    protected void initView() {
        title.setText("我的资料");
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button ids change sex; any other id keeps the previous value.
                switch (checkedId) {
                    case R.id.rb_man:
                        sex = "男";
                        break;
                    case R.id.rb_woman:
                        sex = "女";
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Runs on each profile reply. The form is filled only for status 200, so any other status
        // leaves the views as the layout set them.
        SubscriberOnNextListener<BaseBean<InfoBean>> infoOnNext = new SubscriberOnNextListener<BaseBean<InfoBean>>() {
            @Override
            public void onNext(BaseBean<InfoBean> bean) {
                if (200 == bean.getStatus()) {
                    Log.i("------------", bean.toString());
                    Glide.with(MyInfoActivity.this)
                            .load(bean.getData().getLogo())
                            .into(imgTou);
                    // Holds the current logo so that saving without choosing a new image sends the
                    // same logo back. Without it (a failed load) an empty logo is sent.
                    path=bean.getData().getLogo();
                    etNickname.setText(bean.getData().getPicname());
                    etCity.setText(bean.getData().getCity());
                    etAge.setText(bean.getData().getAge());
                    etName.setText(bean.getData().getName());
                    // Any sex other than the rb_man string, including null or empty, checks
                    // rbWoman.
                    if ("男".equals(bean.getData().getSex())) {
                        rbMan.setChecked(true);
                    }else{
                        rbWoman.setChecked(true);
                    }
                }
            }
        };

        // The body holds only the stored user id; if readId gave 42 it would be {"uid":"42"}.
        String params = "{\"uid\":\"" +
                SharedHelper.readId(Objects.requireNonNull(this)) +
                "\"}";
        Log.i("============code", params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);
        HttpMethods.getInstance().getInfo(new ProgressSubscriber<>(infoOnNext, this, true), body);

    }

    @OnClick({R.id.img_tou, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_tou:
                // The current selection is handed to the chooser; onActivityResult handles the
                // CHOOSE_REQUEST result and uploads a non-empty choice.
                PictureChoiceUtil.getInstance().choiceTouPic(this, selectList);
                break;
            case R.id.btn_save:
                saveUserInfo();
                break;
        }
    }

    /**
     * 提交用户数据
     */
    private void saveUserInfo() {

        // On status 200 this shows the server message, sets result code 1 for the caller and
        // closes the screen. Any other status keeps the screen open with the entered values.
        SubscriberOnNextListener<BaseBean> saveOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (200 == bean.getStatus()) {
                    RxToast.normal(bean.getMsg());
                    MyInfoActivity.this.setResult(1);
                    finish();
                }
            }
        };

        // user-entered values are quoted so they cannot break out of the JSON string
        String params = "{\"uid\":\"" +
                SharedHelper.readId(Objects.requireNonNull(this)) +
                "\",\"picname\":" +
                JSONObject.quote(etNickname.getText().toString()) +
                ",\"logo\":\"" +
                (path == null ? "" : path) +
                "\",\"age\":" +
                JSONObject.quote(etAge.getText().toString()) +
                ",\"sex\":\"" +
                sex +
                "\"}";
        // Apart from the quoted nickname and age, uid, logo and sex go in as they are, and a null
        // path becomes an empty logo. For example,
        // {"uid":"42","picname":"nick","logo":"","age":"20","sex":...}.
        Log.i("============code", params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);
        HttpMethods.getInstance().saveUserInfo(new ProgressSubscriber<>(saveOnNext, this, true), body);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture chooser request is handled here; every other request code gets just the
        // super call.
        switch (requestCode) {
            // picture selector request
            case PictureConfig.CHOOSE_REQUEST:
                // An empty result keeps the previous selectList and starts no upload.
                if (!PictureSelector.obtainMultipleResult(data).isEmpty()) {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each new non-empty choice replaces selectList and is uploaded straight away,
                    // so path changes before the user presses save.
                    uploadImg();
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // Builds path from the returned URLs. The first URL becomes the avatar and is shown, and
        // later ones are appended after the @#@ separator, so [a, b] gives "a@#@b". A non-200
        // reply leaves path at its earlier value.
        SubscriberOnNextListener<BaseBean<List<String>>> uploadOnNext = new SubscriberOnNextListener<BaseBean<List<String>>>() {
            @Override
            public void onNext(BaseBean<List<String>> bean) {
                if (200 == bean.getStatus()) {
                    Log.i("------------", bean.toString());
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (i == 0) {
                            path = bean.getData().get(0);
                            Glide.with(MyInfoActivity.this)
                                    .load(path)
                                    .into(imgTou);
                        } else {
                            path = path + "@#@" + bean.getData().get(i);
                        }
                    }
                }

            }
        };

        // Each map key closes the part name's quote and appends a filename attribute. The first
        // file is named file and later ones file1, file2, and so on, so the keys never collide.
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < selectList.size(); i++) {
            // Uses the compressed copy, so every selected item needs a compress path; new
            // File(null) would throw a NullPointerException.
            File file = new File(selectList.get(i).getCompressPath());
            // Every file is labelled image/png, whatever its real format.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            if (i == 0) {
                params.put("file\"; filename=\"" + file.getName() + "\"", fileBody);
            } else {
                params.put("file" + i + "\"; filename=\"" + file.getName() + "\"", fileBody);
            }
            Log.i("----------params1", file.getAbsolutePath());
        }
        Log.i("----------params", params.toString());
        HttpMethods.getInstance().uploadFile(new ProgressSubscriber<>(uploadOnNext, MyInfoActivity.this, true), params);
    }

}
