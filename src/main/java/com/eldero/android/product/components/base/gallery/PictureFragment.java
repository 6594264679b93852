/*
 * Shows a full-screen, swipeable picture viewer with a top bar and a bottom bar of actions for one
 * content item. onCreateView inflates the layout and notes whether the host activity is an
 * IndexFrameHost. onActivityCreated then runs initViews before initComponents, because
 * initComponents wires listeners onto the buttons that initViews looks up. initComponents creates
 * one PictureHandler that the loader, favorite and interaction helpers all report to, then reads
 * the arguments and builds the pager. When the arguments carry an image list, the fragment acts as
 * a plain gallery with most actions hidden; without one, it checks the favorite state and asks the
 * loader to fetch the item by its ids.
 */
package com.eldero.android.product.components.base.gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryAdapter;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryViewPager;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.components.BackKeyListener;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.picture.service.BaseDialogHelper;
import com.eldero.android.product.components.base.picture.service.PictureItem;
import com.eldero.android.product.components.base.picture.service.ShareContent;
import com.eldero.android.product.components.base.favorite.service.FavoriteManager;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.interaction.service.InteractionManager;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

public class PictureFragment extends Fragment implements View.OnClickListener,
        BackKeyListener {
    private View rootView;
    TextView pictureCountText;
    TextView pictureTitleText;
    TextView pictureDescText;
    private GalleryViewPager viewPager;
    RelativeLayout bottomBar;
    RelativeLayout topBar;
    private Button backButton;
    private Button commentButton;
    private Button downloadButton;
    private Button collectButton;
    private Button shareButton;
    private Button oriTextButton;
    private GalleryAdapter galleryAdapter;

    // data entities；
    ArrayList imageUrls = new ArrayList();
    ShareContent shareContent = new ShareContent();
    /**
     * Per-picture items indexed by currentIndex in the share action; when the list is empty,
     * sharing goes ahead with a blank PictureItem and no saved image.
     */
    ArrayList pictureItems = new ArrayList();
    /**
     * Zero-based position of the shown picture, taken from "curPos"; it feeds the counter text,
     * the first pager page and the share file name.
     */
    int currentIndex = 0;
    private String pictureText = "";
    private String pictureTitle = "";
    /**
     * Link for the original-text button; when it is null or empty, that button only shows a
     * notice.
     */
    String originalUrl = "";
    private String resourceId = "";
    private String titleId = "";
    /**
     * Mirrors the favorite state of titleId and is kept in step with the collect button background
     * and infoEntity's collection flag.
     */
    private boolean collected = false;

    // state variables
    boolean barsVisible = true;
    /**
     * Chooses how closePage leaves the screen; onCreateView recomputes it from the host type, so
     * this initial value only holds until then.
     */
    protected boolean fromIndexFrame = true;
    // logic doers
    private BaseDialogHelper infoLoader;
    Handler handler;
    private FavoriteManager favoriteManager;
    private InteractionManager interactionManager;
    protected TextView commentNumText;
    InfoListEntity infoEntity;
    /**
     * A single static slot: each fragment's initComponents replaces it, so it holds the detector
     * of the most recently initialised instance.
     */
    public static GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new PictureGestureListener(this);

    /**
     * Looks up every view from rootView, so it must run after onCreateView; the AppConfig switches
     * show or remove the comment and share buttons, but readArguments may hide them again in
     * gallery mode.
     */
    private void initViews() {
        pictureCountText = (TextView) rootView.findViewById(R.id.picture_count);
        pictureTitleText = (TextView) rootView.findViewById(R.id.picture_title);
        pictureDescText = (TextView) rootView.findViewById(R.id.picture_text);
        viewPager = (GalleryViewPager) rootView
                .findViewById(R.id.picture_viewPager);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.picture_bottom);
        topBar = (RelativeLayout) rootView.findViewById(R.id.picture_top);
        backButton = (Button) rootView.findViewById(R.id.picture_back);
        commentButton = (Button) rootView.findViewById(R.id.picture_comment);
        downloadButton = (Button) rootView.findViewById(R.id.picture_down);
        collectButton = (Button) rootView.findViewById(R.id.picture_collect);
        shareButton = (Button) rootView.findViewById(R.id.picture_share);
        oriTextButton = (Button) rootView.findViewById(R.id.picture_oritext);
        commentNumText = (TextView) rootView
                .findViewById(R.id.comment_num_txt);
        if (AppConfig.SHOW_COMMENT) {
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
        }
        if (AppConfig.SHOW_SHARE) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initComponents() {
        // One handler is shared by every helper created below, so all their results arrive through
        // the same PictureHandler.
        handler = new PictureHandler(this);
        infoLoader = new BaseDialogHelper(getActivity(), handler);
        favoriteManager = new FavoriteManager(getActivity(), handler);
        interactionManager = new InteractionManager(getActivity(), handler);
        // Its item-mode branch uses favoriteManager and infoLoader, so this call must come after
        // those helpers are created.
        readArguments();
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        oriTextButton.setOnClickListener(this);
        gestureDetector = new GestureDetector(getActivity(), gestureListener);
        // Runs after readArguments, so imageUrls and currentIndex are already filled; in item mode
        // the list is still empty here and no adapter is set.
        setupGallery();
    }

    /**
     * Reads the launch bundle and picks the mode; when there is no bundle, nothing is read and the
     * field defaults stay in place.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> picturesArray = bundle
                    .getStringArrayList("pic_imgs");
            currentIndex = bundle.getInt("curPos", 0);
            pictureText = bundle.getString("picture_text");
            pictureTitle = bundle.getString("picture_title");
            resourceId = bundle.getString("resourceid");
            titleId = bundle.getString("titleid");
            infoEntity = (InfoListEntity) bundle.getSerializable("infoListEntity");
            // A non-empty "pic_imgs" list means plain gallery mode: the comment count, comment,
            // collect, share and original-text controls are hidden regardless of AppConfig.
            if (picturesArray != null && picturesArray.size() > 0) {
                commentNumText.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                oriTextButton.setVisibility(View.GONE);
                // this is a picture gallery
                imageUrls.clear();
                imageUrls.addAll(picturesArray);
                // The int addition runs before the string concatenation, so index 2 of 5 URLs
                // shows "3/5".
                pictureCountText.setText(currentIndex + 1 + "/"
                        + imageUrls.size());
                pictureTitleText.setText(pictureTitle);
                pictureDescText.setText(pictureText);
            } else {
                // Item mode: favoriteManager gives the favorite state for titleId, which is copied
                // onto infoEntity before the button background is chosen.
                collected = favoriteManager.isFavorite(titleId);
                infoEntity.setCollection(collected);
                if (collected) {
                    collectButton.setBackgroundResource(R.drawable.article_collectbtn_checked);
                } else {
                    collectButton.setBackgroundResource(R.drawable.photo_collectbtn);
                }
                // Starts loading the item by titleId and resourceId; the results come back through
                // the shared handler.
                infoLoader.load(titleId, resourceId);
            }
        }
    }
    
    /**
     * Fits the text plus the URL into 140 characters: the text is cut to 140 minus the URL length,
     * and unless the cut text ends in "。", "." or "!", its last three characters become "...".
     * Example: a 20-character URL leaves 120, so a 150-character text becomes 117 characters plus
     * "...", and the URL is appended with no separator for 140 in total.
     */
    private String buildShareText(String text,String url){
    	int length = 140 - url.length();
    	if(text.length()>length){
    		text = text.substring(0,length);
    		if(!text.endsWith("。")&&!text.endsWith(".")&&!text.endsWith("!")){
    			text = text.substring(0,text.length()-3)+"...";
    		}
    	}
    	return text+url;
    }

    /**
     * Does nothing while imageUrls is empty; otherwise it builds a new adapter over the URLs,
     * opens the pager at currentIndex and attaches a GalleryPageListener bound to this fragment.
     */
    public void setupGallery() {
        if (imageUrls.size() > 0) {
            galleryAdapter = new GalleryAdapter(getActivity(), imageUrls);
            viewPager.setAdapter(galleryAdapter);
            viewPager.setCurrentItem(currentIndex);
            galleryAdapter.setListener(new GalleryPageListener(this));
        }
    }

    public void closePage() {
        // Inside an IndexFrameHost this only asks the host to show its menu, and the activity
        // stays open.
        if (fromIndexFrame) {
            IndexFrameHost host = (IndexFrameHost) getActivity();
            host.showMenu();
        } else {
        	// When an entity is known, the caller receives result code 44 with "result" set to
        	// "readok" and the entity, which carries the collection flag set in readArguments or
        	// onClick.
        	if(infoEntity!=null){
	        	Intent intent = getActivity().getIntent();
	    		intent.putExtra("result", "readok");
	    		intent.putExtra("listEntity", infoEntity);
	    		getActivity().setResult(44, intent);
        	}
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.activity_out);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photo_browser, container, false);
        // The close behaviour is decided here from the host type, before onActivityCreated runs
        // initViews and initComponents.
        if (getActivity() instanceof IndexFrameHost) {
            fromIndexFrame = true;
        } else {
            fromIndexFrame = false;
        }
        return rootView;
    }

    /**
     * The save runs on a SaveImageThread, so the caller returns at once; the thread receives this
     * fragment, the URL, the target folder and the file name.
     */
    public void saveImage(final String basePath, final String imageName,
                          final String url) {
        SaveImageThread saveThread = new SaveImageThread(this, url, basePath, imageName);
        saveThread.start();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initComponents attaches listeners to the buttons that initViews looks up.
        initViews();
        initComponents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes interaction data for titleId and resourceId on every resume, such as after
        // returning from the comment list, but only when an entity was passed in.
        if (infoEntity != null) {
            interactionManager.refresh(titleId, resourceId, 1);
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.picture_back) {
            closePage();
        } else if (v.getId() == R.id.picture_comment) {
            final Intent intent = new Intent(getActivity(),
                    CommentListActivity.class);
            intent.putExtra("titleid", titleId);
            intent.putExtra("resourceid", resourceId);
            intent.putExtra("ctype", "1");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in, 0);
        } else if (v.getId() == R.id.picture_down) {
            if (imageUrls.size() > 0) {
                // Uses the pager's current page rather than currentIndex, so the picture on screen
                // is the one downloaded; only strings starting with "http:" start a
                // DownloadImageThread, and anything else does nothing.
                String image = (String) imageUrls.get(viewPager
                        .getCurrentItem());
                if (image.startsWith("http:")) {
                    new DownloadImageThread(this,image).start();
                }
            } else {
                // An empty URL list shows a notice that no picture has loaded.
                MessageDialog.getInstance().showMessage("未加载出图片", getActivity());
            }
        } else if (v.getId() == R.id.picture_collect) {
            // Toggles the favorite: collected, infoEntity's collection flag, the stored favorite
            // and the button background all change together, then a message confirms the new
            // state.
            if (collected) {
                collected = false;
                infoEntity.setCollection(false);
                favoriteManager.remove(infoEntity);
                collectButton
                        .setBackgroundResource(R.drawable.photo_collectbtn);
                MessageDialog.getInstance().showMessage(
                        getString(R.string.favorite_cancle), getActivity());
            } else {
            	favoriteManager.add(infoEntity);
                collected = true;
                infoEntity.setCollection(true);
                collectButton
                        .setBackgroundResource(R.drawable.article_collectbtn_checked);
                MessageDialog.getInstance().showMessage(
                        getString(R.string.favorite_success), getActivity());
            }
        } else if (v.getId() == R.id.picture_share) {
            // The shared image is written under the share folder with the name titleId plus
            // currentIndex plus ".png"; for titleId "t9" at index 2 the path ends in
            // "coolImage/t92.png".
            final String basePath = AppConstants.SHARE_PATH + "coolImage/";
            final String imageName = titleId + currentIndex + ".png";
            PictureItem pic = new PictureItem();
            // With no picture items, no image is saved and the blank PictureItem supplies the
            // text, though the image path is still set below.
            if (pictureItems.size() > 0) {
                String shareImage = ((PictureItem) pictureItems.get(currentIndex))
                        .getUrl();
                pic = (PictureItem) pictureItems.get(currentIndex);
                // save image
                saveImage(basePath, imageName, shareImage);
            }
            String shareUrl = shareContent.getUrl();
            // A null URL becomes empty so that buildShareText can measure it; setTitleUrl below
            // still receives the unmodified value.
            if (shareUrl == null) {
                shareUrl = "";
            }
            String shareText = buildShareText(pic.getText(),shareUrl);
            OnekeyShare oks = new OnekeyShare();
            oks.setAddress("");
            oks.setTitle(shareContent.getTitle());
            oks.setTitleUrl(shareContent.getUrl());
            oks.setText(shareText);
            oks.setImagePath(basePath + imageName);
            oks.setUrl(shareUrl);
            oks.setSilent(false);
            oks.show(getActivity());
        } else if (v.getId() == R.id.picture_oritext) {
            // Opens the original article in WrapFragmentActivity, passing the URL under
            // "hudongurl" in a nested bundle; a null or empty URL shows a notice instead.
            if (originalUrl != null && originalUrl.length() > 0) {
                Intent intent = new Intent(getActivity(),WrapFragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("hudongurl", originalUrl);
                bundle.putString("title", "");
                bundle.putBoolean("isShowTop",true);
                bundle.putInt("backType", 2);
                intent.putExtra("bundle", bundle);
                intent.putExtra("type", 9);
                startActivity(intent);
            } else {
                MessageDialog.getInstance().showMessage(
                        getString(R.string.article_no_original), getActivity());
            }
        }
    }
}
