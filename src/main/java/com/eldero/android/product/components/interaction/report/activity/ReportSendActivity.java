/*
 * Lets the user write a report, choose a category and attach picture, video or audio files, then
 * uploads everything with ReportSubmitTask. onCreate builds the views, then the listeners, which
 * create the ReportSendHandler and ReportSortHelper, then reads the category and file lists from
 * the Intent; the category tabs need sortHelper, so this order matters. Attachments gathered in
 * onActivityResult wait in fileList until submit copies them into an array. The static sortId,
 * sortName and reportSent fields are shared with the tab listener and ReportSendHandler.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.AppContext;
import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoHelper;
import com.eldero.android.product.components.interaction.report.logic.ReportSortHelper;
import com.eldero.android.product.components.interaction.report.logic.ReportSortItem;
import com.eldero.android.product.components.interaction.report.logic.ReportSubmitTask;
import com.eldero.android.zhjh.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

public class ReportSendActivity extends Activity implements View.OnClickListener {
    ImageView upImg,upVideo,upAudio,picThumb,videoThumb,audioIcon;//上传文件相应图标

    private RelativeLayout askLayout;
    LinearLayout upFileLayout;

    private TextView titleText;
    TextView textNum;
    private Button backButton,settingButton,submitButton;

    private RelativeLayout audioPopup,picPopup,videoPopup;//上传文件的弹出选项布局
    private TextView picSystemText,picLocationText,videoSystemText,videoLocationText,audioSystemText;//上传文件选项的按钮
    EditText reportContent;//输入框
    private String sortIdText;
    private UserInfoHelper userInfoHelper;
    private UserInfoEntity userInfo;
    private String userId;
    /**
     * Static so that ReportSendHandler can set it after a send; loadIntentData resets it to false
     * each time the screen opens.
     */
    public static boolean reportSent=false;
    private Bitmap picBitmap;
    /**
     * Most recent attachment resolved in onActivityResult; for a captured picture it briefly
     * points at the Camera directory itself.
     */
    private File selectedFile;
    private RadioGroup tabGroup;
    private ReportSortHelper sortHelper;
    private ArrayList sortList = new ArrayList();
    private File[] fileArray;
    private EditText contactEdit;
    private CheckBox checkBox;
    private Handler handler;
    /**
     * Static category used for the next submit: loadIntentData sets it from the first item, the
     * checked tab sets it afterwards, and submit sends it as text.
     */
    public static int sortId;
    public static String sortName;
    ProgressDialog progressDialog;
    /**
     * Holds the attachments as File objects in the order they were added; any delete dialog clears
     * it, and submit copies it into fileArray.
     */
    ArrayList fileList = new ArrayList();
    /**
     * Sent unchanged as the report type with every submission.
     */
    String reportType = "1";
    String pendingTitle;
    int lastResultCode;
    boolean pendingFlag;
    // 过滤网址、邮箱等内容的正则
    private final String filterRegex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    Pattern filterPattern = Pattern.compile("^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$");
    private void initSortTabs(ArrayList list){
        // Called from loadIntentData, after initListeners has created sortHelper.
        sortHelper.fillRadioGroup(tabGroup, this, list);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Skips the -1 that RadioGroup reports when the check is cleared, and does nothing
                // while no categories are loaded.
                if(sortList.size()>0&&checkedId!=-1){
                    // checkedId is used as a position in sortList, so the right item is picked
                    // only when each radio button's id equals its index; a non-numeric item id
                    // makes parseInt throw.
                    sortId=Integer.parseInt(((ReportSortItem) sortList.get(checkedId)).getId());
                    sortName=((ReportSortItem) sortList.get(checkedId)).getName();
                }

            }
        });

    }
    /**控件属性初始化
     */
    public void initViews() {
        textNum = (TextView) findViewById(R.id.text_num);
        reportContent=(EditText) findViewById(R.id.revelation_text);
        // Multi-line input that wraps instead of scrolling sideways.
        reportContent.setSingleLine(false);
        reportContent.setHorizontallyScrolling(false);
        askLayout = (RelativeLayout) findViewById(R.id.ask_rl);

        backButton = (Button) askLayout.findViewById(R.id.top_back_btn);
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        submitButton=(Button) askLayout.findViewById(R.id.top_submit_btn);
        submitButton.setVisibility(View.VISIBLE);

        videoThumb= (ImageView) findViewById(R.id.video);
        picThumb=(ImageView) findViewById(R.id.img);
        audioIcon=(ImageView)findViewById(R.id.audio);


        // Holds the three previews and becomes visible as soon as any attachment is added.
        upFileLayout = (LinearLayout) findViewById(R.id.upfile);
        upImg = (ImageView) findViewById(R.id.revelation_up_img);
        upVideo = (ImageView) findViewById(R.id.revelation_up_video);
        upAudio = (ImageView) findViewById(R.id.revelation_up_audio);
        audioPopup=(RelativeLayout) findViewById(R.id.audio_popview);
        picPopup = (RelativeLayout) findViewById(R.id.pic_popview);
        videoPopup = (RelativeLayout) findViewById(R.id.video_popview);

        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);

        picSystemText = (TextView) findViewById(R.id.pic_open_system);
        picLocationText = (TextView) findViewById(R.id.pic_open_location);
        videoSystemText = (TextView) findViewById(R.id.video_open_system);
        videoLocationText = (TextView) findViewById(R.id.video_open_location);
        audioSystemText = (TextView) findViewById(R.id.audio_open_system);
        checkBox = (CheckBox) findViewById(R.id.cb);
        titleText = (TextView) askLayout.findViewById(R.id.top_title_txt);
        contactEdit = (EditText) findViewById(R.id.fact_revelation_deit);

        titleText.setText("我要问");
        settingButton = (Button) askLayout.findViewById(R.id.top_setting_btn);
        settingButton.setVisibility(View.GONE);
        // userId stays null when no stored user info exists, and it is passed as is to the submit
        // task.
        userInfoHelper = new UserInfoHelper(this, null);
        userInfo = userInfoHelper.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }

    }
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult; each
     * picker or camera action has its own value.
     */
    public int requestPickPic = 0;
    public int requestCapturePic = 1;
    public int requestPickVideo = 2;
    public int requestCaptureVideo = 3;
    public int requestReserved = 4;
    public int requestPickAudio = 5;
    @SuppressLint("HandlerLeak")
    public void initListeners() {
        // The handler is created here and given to ReportSortHelper, and that helper is later
        // handed to ReportSubmitTask, so both must exist before loadIntentData or any submit runs.
        handler=new ReportSendHandler(this);
        sortHelper=new ReportSortHelper(this, handler);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        upImg.setOnClickListener(this);
        upVideo.setOnClickListener(this);
        upAudio.setOnClickListener(this);
        picSystemText.setOnClickListener(this);
        picLocationText.setOnClickListener(this);
        videoSystemText.setOnClickListener(this);
        videoLocationText.setOnClickListener(this);
        audioSystemText.setOnClickListener(this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checking the box swaps the character counter for the contact field and empties
                // it; unchecking hides the field and empties it again, so an unchecked box always
                // submits an empty contact.
                if(isChecked){
                    textNum.setVisibility(View.GONE);
                    contactEdit.setVisibility(View.VISIBLE);
                    contactEdit.setText("");
                }else{
                    contactEdit.setVisibility(View.GONE);
                    contactEdit.setText("");
                    textNum.setVisibility(View.VISIBLE);
                }
            }
        });

        audioIcon.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Long-pressing a preview asks for confirmation, and cancelling does nothing.
                Dialog dialog = new AlertDialog.Builder(ReportSendActivity.this).setMessage("确定要删除已上传的音频文件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Confirming clears the whole attachment list, not only the audio,
                                // and hides every preview. It then makes the picture and video
                                // buttons clickable again, since an audio pick disables video.
                                if((fileList.get(0) instanceof File)){
                                    fileList.clear();
                                    upFileLayout.setVisibility(View.GONE);
                                    upFileLayout.postInvalidate();
                                    picThumb.setVisibility(View.GONE);
                                    videoThumb.setVisibility(View.GONE);
                                    audioIcon.setVisibility(View.GONE);
                                    upVideo.setClickable(true);
                                    upImg.setClickable(true);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                            }
                        }).create();
                dialog.show();
                return true;
            }
        });

        videoThumb.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                Dialog dialog = new AlertDialog.Builder(ReportSendActivity.this).setMessage("确定要删除已上传的视频文件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Clears the attachments in the same way; a video pick disables
                                // both the picture and audio buttons, so both are made clickable
                                // again.
                                if((fileList.get(0) instanceof File)){
                                    fileList.clear();
                                    upFileLayout.setVisibility(View.GONE);
                                    upFileLayout.postInvalidate();
                                    picThumb.setVisibility(View.GONE);
                                    videoThumb.setVisibility(View.GONE);
                                    audioIcon.setVisibility(View.GONE);
                                    upAudio.setClickable(true);
                                    upImg.setClickable(true);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                            }
                        }).create();
                dialog.show();
                return true;
            }
        });
        picThumb.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                Dialog dialog = new AlertDialog.Builder(ReportSendActivity.this).setMessage("确定要删除已上传的图片文件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Clears all attachments but re-enables only the video button,
                                // because that is the only button a picture pick disables.
                                if((fileList.get(0) instanceof File)){
                                    fileList.clear();
                                    upFileLayout.setVisibility(View.GONE);
                                    upFileLayout.postInvalidate();
                                    picThumb.setVisibility(View.GONE);
                                    videoThumb.setVisibility(View.GONE);
                                    audioIcon.setVisibility(View.GONE);
                                    upVideo.setClickable(true);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                            }
                        }).create();
                dialog.show();
                return true;
            }
        });
        reportContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of 80 characters are left, going negative past the limit: 85
                // characters show -5/80 in red, and 80 characters show 0/80 in black.
                textNum.setText(80-s.length()+"/80");
                if(s.length()>80){
                    textNum.setTextColor(Color.RED);
                }else{
                    textNum.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 接收intent的数据
     */
    public void loadIntentData() {
        // Each opening of the screen starts with reportSent false.
        reportSent=false;
        Intent intent = getIntent();
        // Both lists arrive as Serializable values inside the bundle stored under the key
        // tragetBundle.
        Bundle targetBundle = intent.getBundleExtra("tragetBundle");
        sortList = (ArrayList<ReportSortItem>) targetBundle.getSerializable("sortList");
        ArrayList list = (ArrayList<File>) targetBundle.getSerializable("fileList");
        // A passed file list replaces any attachments already held; without one, fileList keeps
        // its current contents.
        if(list != null){
            fileList.clear();
            fileList.addAll(list);
        }
        if(sortList.size()>0){
            // The first category is the default. Its id is taken only when present and non-empty,
            // otherwise sortId keeps its earlier static value, while sortName is always taken from
            // it.
            if(((ReportSortItem) sortList.get(0)).getId()!=null&&!"".equals(((ReportSortItem) sortList.get(0)).getId())){
                sortId=Integer.parseInt(((ReportSortItem) sortList.get(0)).getId());
            }
            sortName=((ReportSortItem) sortList.get(0)).getName();
            // Tabs are built only when categories exist, so an empty list leaves no tab listener
            // attached.
            initSortTabs(sortList);
        }
    }
    /**
     * 处理选取或拍摄的附件
     */
    @Override
    @SuppressLint("SdCardPath")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Cancelled or failed results are ignored. Any exception inside, such as one from a
            // null data Intent, is printed and the result dropped, while view changes already made
            // stay in place.
            if (resultCode == RESULT_OK) {
                if (requestCode == requestPickPic) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        upFileLayout.setVisibility(View.VISIBLE);
                        picThumb.setVisibility(View.VISIBLE);
                        // The picked image is resolved to a File, added to the attachments and
                        // decoded for the preview with options from AppUtils. A picture then
                        // disables only the video button, so audio can still be added.
                        selectedFile = FileUtils.getFileFromUri(this, uri);
                        fileList.add(selectedFile);
                        BitmapFactory.Options opts = AppUtils
                                .getBitmapOptions(selectedFile.getPath());
                        picBitmap = BitmapFactory.decodeFile(selectedFile.getPath(),
                                opts);
                        picThumb.setImageBitmap(picBitmap);
                        upVideo.setClickable(false);
                    }

                } else if (requestCode == requestCapturePic) {
                    if (resultCode == RESULT_OK) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            upFileLayout.setVisibility(View.VISIBLE);
                            picThumb.setVisibility(View.VISIBLE);
                            // With no output location given, the camera returns a small bitmap
                            // under the data extra; it is shown here and then saved below as a
                            // JPEG.
                            picBitmap = (Bitmap) extras.get("data");
                            picThumb.setImageBitmap(picBitmap);
                        } else {
                            return;
                        }
                        // 创建文件目录
                        selectedFile = new File(AppConstants.ROOT_PATH + "Camera/");
                        if (!selectedFile.exists()) {
                            selectedFile.mkdirs();
                        }
                        // 将文件写入目录中
                        FileOutputStream stream = null;
                        // The name is fixed, so each capture overwrites pic.jpg, and every list
                        // entry for a captured picture points at the latest image.
                        String fileName = AppConstants.ROOT_PATH + "Camera/pic.jpg";

                        try {
                            stream = new FileOutputStream(fileName);
                            // Quality 100 gives the least lossy, largest JPEG.
                            picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                stream.flush();
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The saved file, not the bitmap, is what gets uploaded.
                        fileList.add(new File(fileName));
                        upVideo.setClickable(false);
                    }

                }else if(requestCode == requestPickVideo){
                    if (resultCode == RESULT_OK) {
                        Uri selectedAddress = data.getData();
                        if (selectedAddress != null) {
                            upFileLayout.setVisibility(View.VISIBLE);
                            videoThumb.setVisibility(View.VISIBLE);
                            // A chosen video disables both the picture and audio buttons, so
                            // pictures or audio can't be added after it through those buttons.
                            selectedFile = FileUtils.getFileFromUri(this, selectedAddress);
                            fileList.add(selectedFile);
                            upImg.setClickable(false);
                            upAudio.setClickable(false);
                        }
                    }
                }else if(requestCode == requestCaptureVideo){
                    if (resultCode == RESULT_OK) {
                        upFileLayout.setVisibility(View.VISIBLE);
                        videoThumb.setVisibility(View.VISIBLE);
                        Uri selectedVideo = data.getData();
                        // A recorded video comes back as a Uri in data and is resolved the same
                        // way as a picked one.
                        selectedFile = FileUtils.getFileFromUri(this, selectedVideo);
                        fileList.add(selectedFile);
                        upImg.setClickable(false);
                        upAudio.setClickable(false);
                    }
                }else if(requestCode == requestPickAudio){
                    if (resultCode == RESULT_OK) {
                        Uri selectedAddress = data.getData();
                        String url = selectedAddress.toString();
                        System.out.println("-----url------>"+url);
                        upFileLayout.setVisibility(View.VISIBLE);
                        audioIcon.setVisibility(View.VISIBLE);
                        // For file Uris, the part after "sound_recorder" is URL-decoded and
                        // appended to a fixed recorder directory. For example,
                        // ".../sound_recorder/a%20b.amr" becomes
                        // "/mnt/sdcard/MIUI/sound_recorder/a b.amr". Other Uris are resolved by
                        // FileUtils.
                        if(url.startsWith("file") && url.contains("sound_recorder")){
                            String[] split = url.split("sound_recorder");
                            split[1] = Uri.decode(split[1]);
                            selectedFile = new File("/mnt/sdcard/MIUI/sound_recorder"+split[1]);
                        }else{
                            selectedFile = FileUtils.getFileFromUri(this, selectedAddress);
                        }
                        // A null File is not added, but the audio icon stays visible and the video
                        // button is still disabled.
                        if(selectedFile != null){
                            fileList.add(selectedFile);
                        }
                        upVideo.setClickable(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 重写按钮点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.revelation_up_img) {
            // Each upload button toggles its own popup and hides the other two, so at most one
            // popup is visible.
            if(picPopup.isShown()){
                picPopup.setVisibility(View.GONE);
            }else{
                picPopup.setVisibility(View.VISIBLE);
            }
            audioPopup.setVisibility(View.GONE);
            videoPopup.setVisibility(View.GONE);
        } else if (v.getId() == R.id.revelation_up_video) {
            if(videoPopup.isShown()){
                videoPopup.setVisibility(View.GONE);
            }else{
                videoPopup.setVisibility(View.VISIBLE);
            }
            audioPopup.setVisibility(View.GONE);
            picPopup.setVisibility(View.GONE);
        }else if(v.getId() == R.id.revelation_up_audio){
            if(audioPopup.isShown()){
                audioPopup.setVisibility(View.GONE);
            }else{
                audioPopup.setVisibility(View.VISIBLE);
            }
            picPopup.setVisibility(View.GONE);
            videoPopup.setVisibility(View.GONE);
        }else if(v.getId() == R.id.audio_open_system){//选择音频文件
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The picker offers only AMR audio files.
            intent.setType("audio/amr");
            startActivityForResult(intent, requestPickAudio);
        }else if (v.getId() == R.id.pic_open_system) {
            // pic_open_system starts the camera with no output location, so its result returns as
            // a bitmap; pic_open_location picks from the gallery instead.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, requestCapturePic);
        } else if (v.getId() == R.id.pic_open_location) {
            Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, requestPickPic);
        } else if(v.getId() == R.id.video_open_system) {
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Asks the camera app for quality 1, a size cap of 750*1024 = 768000 bytes and a
            // duration cap of 45000 ms = 45 seconds.
            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 750*1024);
            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 45000);
            startActivityForResult(captureIntent, requestCaptureVideo);
        }else if(v.getId() == R.id.video_open_location) {
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("video/*");
            // Wrapped in a chooser so the user picks which app supplies the video.
            startActivityForResult(Intent.createChooser(pickIntent, null), requestPickVideo);
        }else if (v.getId() == R.id.top_back_btn) {
            // Hides the keyboard before closing so it does not stay up over the previous screen.
            new AppUtils().hideKeyboard(this);
            finish();
        } else if(v.getId() == R.id.top_submit_btn){
            // Rapid repeated taps are ignored, so one tap starts one upload.
            if(!AppUtils.isFastDoubleClick()){
                String text = reportContent.getText().toString();
                String contact = contactEdit.getText().toString();
                boolean inputValid=true;
                // Empty report text is refused with a toast, and nothing is sent.
                if(text==null||"".equals(text)){
                    Toast.makeText(this, "没有任何报料内容", Toast.LENGTH_SHORT).show();
                    inputValid=false;
                }else if(!"".equals(contact)&&contact.length()>30){
                    Toast.makeText(this, "联系方式过长请重新输入", Toast.LENGTH_SHORT).show();
                    inputValid=false;
                }
                if(inputValid){
                    // The dialog stays up until ReportSendHandler dismisses it on a result.
                    progressDialog=new ProgressDialog(this);
                    progressDialog.setMessage("正在上传");
                    progressDialog.show();
                    // The static sortId is sent as text; for example, 3 becomes the string 3.
                    sortIdText = String.valueOf(sortId);
                    // Every attachment is copied into fileArray. An empty list sends no file.
                    fileArray = null;
                    if(fileList.size()>0){
                        // One or two attachments are copied by hand and larger lists by toArray;
                        // all three ways give the same files in list order.
                        if(fileList.size()==1){
                            fileArray = new File[1];
                            fileArray[0] = (File) fileList.get(0);
                        }else if(fileList.size() == 2){
                            fileArray = new File[2];
                            fileArray[0] = (File) fileList.get(0);
                            fileArray[1] = (File) fileList.get(1);
                        }else{
                            fileArray = (File[]) fileList.toArray(new File[fileList.size()]);
                        }
                    }

                    // requireNonNull throws if initListeners has not created sortHelper. The task
                    // gets the helper that holds the ReportSendHandler, together with the user id,
                    // text, files, category, type and contact.
                    ReportSubmitTask task = new ReportSubmitTask(Objects.requireNonNull(sortHelper), userId, text, fileArray, sortIdText, reportType , contact);
                    task.execute();
                }

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Publishes this activity as the shared AppContext instance before the layout is set.
        AppContext.instance = this;
        setContentView(R.layout.report_send);
        // Order matters: the listeners need the views, and loadIntentData needs the sortHelper
        // that initListeners creates.
        initViews();
        initListeners();
        loadIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Popups are closed whenever the screen comes back, such as after a picker or camera
        // activity finishes.
        audioPopup.setVisibility(View.GONE);
        picPopup.setVisibility(View.GONE);
        videoPopup.setVisibility(View.GONE);

    }
}
