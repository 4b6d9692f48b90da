/*
 * Shows the share templates for one goods item and turns the chosen template into shareable media.
 * Loading runs from goods ID to template list to template data, which rebuilds one fragment per
 * share mode in listFrame; currentFragmentIndex and currentShareMode pick the active one. Share,
 * download and copy first need shortUrl. After that, beforDownload clears old files on a worker
 * thread and, through viewHandler command 4, reaches handleShareMode, which captures, downloads or
 * shares by mode. A price panel with a web view reads, saves and deletes a markup for users whose
 * power string contains goods_markup.
 */
package com.jp.mt.ui.template.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.a.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.e.AnimUtils;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.e.ShareUtils;
import com.jp.mt.e.WeChatUtils;
import com.jp.mt.ui.template.adapter.ShareModeListAdapter;
import com.jp.mt.ui.template.adapter.TemplateSelectListAdapter;
import com.jp.mt.ui.template.bean.MarkupInfo;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.bean.ShortUrlResult;
import com.jp.mt.ui.template.bean.TemplateMode;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.frament.TSBaseFragment;
import com.jp.mt.ui.template.frament.TSFourFragment;
import com.jp.mt.ui.template.frament.TSLinkFragment;
import com.jp.mt.ui.template.frament.TSLiveFragment;
import com.jp.mt.ui.template.frament.TSMiniFragment;
import com.jp.mt.ui.template.frament.TSMultiFragment;
import com.jp.mt.ui.template.frament.TSSingleFragment;
import com.jp.mt.ui.template.frament.TSVideoFragment;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.jp.mt.widget.X5WebView;
import com.kyleduo.switchbutton.SwitchButton;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mt.enterprise.R;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*****************************************************************************************************
 * <p>
 * 广告模板显示页面
 *****************************************************************************************************/
public class TempletActivity extends BaseActivity<TemplatePresenter, TemplateModel>
        implements TemplateContract.View, View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.rv_template_list) //显示模板选择List View
    RecyclerView rv_template_list;
    @Bind(R.id.ll_mode)
    LinearLayout ll_mode;
    @Bind(R.id.ll_share_content)
    LinearLayout ll_share_content;

    @Bind(R.id.tv_fold)
    TextView tv_fold;
    @Bind(R.id.rv_mode)
    RecyclerView rv_mode;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.sb_image_font)
    SwitchButton sb_image_font;
    @Bind(R.id.tv_show_font)
    TextView tv_show_font;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    @Bind(R.id.tv_short_url)
    TextView tv_short_url;
    @Bind(R.id.tv_mode_source)
    TextView tv_mode_source;

    @Bind(R.id.ll_price_panel)
    RelativeLayout ll_price_panel;
    @Bind(R.id.tv_panel_back)
    TextView tv_panel_back;

    @Bind(R.id.wvWebView)
    X5WebView wvWebView;
    @Bind(R.id.et_markup)
    EditText et_markup;
    //属性编辑按钮，默认不显示，只在有权限时显示
    @Bind(R.id.ll_markup)
    LinearLayout ll_markup;


    /**
     * Items for the template picker. initData fills it with six entries that share one fixed
     * cover, and returnTemplateList replaces it with the server list.
     */
    private List<TemplateMode> tj_datas = new ArrayList<>();
    private TemplateSelectListAdapter mTemplateSelectListAdapter = null;
    private ShareModeListAdapter modeAdapter = null;
    private FragmentTransaction transaction;
    /**
     * Fragments for the current template, in the order createTsFragment added them.
     * currentFragmentIndex indexes into it, and each entry is cast to TSBaseFragment elsewhere, so
     * each must be one.
     */
    private List<Fragment> listFrame = new ArrayList<Fragment>();

    private int goodsId = 0;                  //商品ID号
    private int currentTemplateId = 0;      //模板ID号
    private int currentFragmentIndex = 0;     //当前选用的模板
    /**
     * Mode code 1 to 7, the same numbers createTsFragment uses. beforDownload and handleShareMode
     * branch on it, and initFrament resets it from the template's view type.
     */
    private int currentShareMode = 1;         //当前选用的分享模式
    /**
     * The share menu sets 1 for iv_wechat and 0 for iv_pyq before calling beforDownload. Value 0
     * leads batch image shares to showPyqNotice instead of shareImages.
     */
    private int currentShareType = 0;         //当前选用的分享平台类型
    private String currShowText = "";       //当前选用显示的分享文字
    private String currLinkText = "";       //当前选用显示的商品链接文字
    private int currDownloadType = 0;         //当前选用下载类型(0：图片，1：视频)
    /**
     * downloadMedia sets 0, and the result then only goes to the gallery with a message.
     * showShareMenu and showPhotoMenu set 1, which makes completions go on to share.
     */
    private int currOperateType = 0;         //当前选用的操作(0：下载，1：分享)
    /**
     * Follows sb_image_font. In mode 1, true makes handleShareMode capture the fragment view, and
     * false downloads the cover image instead.
     */
    private boolean showQRCode = false;       //是否显示二维码

    private ProductCard template = null;  //模板内容数据

    /**
     * Sources for downloadImages. returnTemplateData fills it with at most nine images, and
     * setListDownloadImage can swap in another list.
     */
    private List<ShareImage> listDownloadImage = new ArrayList<>();
    /**
     * Local paths of finished batch downloads, handed as a whole to shareImages once the batch is
     * done.
     */
    private List<String> listDownloadedImage = new ArrayList<>();
    /**
     * The folder beforDownload deletes; command 4 removes the gallery rows whose path starts with
     * it.
     */
    private String deletePath = "";
    private boolean isActive = true;
    private AppApplication application = null;

    private com.codingending.popuplayout.PopupLayout popupProgressLayout;
    private com.codingending.popuplayout.PopupLayout popupShareLayout;
    private com.codingending.popuplayout.PopupLayout popupPhotoLayout;
    private com.codingending.popuplayout.PopupLayout popupPyqLayout;
    private TextView tv_progress_title;
    private TextView tv_progress;
    private DonutProgress mDonutProgress;
    private String productSaleUrl = "";

    /**
     * The position is used directly as the index into listFrame, and mode becomes the share mode.
     * Mode 5 disables download because handleShareMode shares a web page there instead of saving a
     * file.
     */
    private ShareModeListAdapter.OnItemClickListener modeOnItemClickListener = new ShareModeListAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.IViewHolder viewHolder, int position, int mode) {
            stopVideo();
            currentFragmentIndex = position;
            currentShareMode = mode;
            SwitchTo(currentFragmentIndex);
            setSwitchButton(mode, true);
            if (currentShareMode == 5) {
                ll_download.setEnabled(false);
            } else {
                ll_download.setEnabled(true);
            }
        }
    };

    /**
     * Deletes gallery image rows whose _data begins with path. For example, path /x/img/ matches
     * /x/img/a.jpg, so a whole folder's entries go at once.
     */
    public static void updateFileFromDatabase(Context context, String path) {
        context.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data like ?", new String[]{path + "%"});
    }

    /**
     * Called before any template or mode change, so a video still playing in the old fragment
     * stops.
     */
    private void stopVideo() {
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // onPause sets isActive to false, so initView does nothing while the activity is paused.
        if (!isActive) {
            return;
        }
        mHttpClient = HttpClient.getInstance(this);
        application = (AppApplication) getApplication();
        transaction = getSupportFragmentManager().beginTransaction();
        toolbar.setTitleText("转发");
        StatusBarUtils.setTranslucentForView(this, toolbar, false);
        initData();
        // Picking a template stops playback, shows the template's source title and reloads the
        // data with the progress dialog.
        mTemplateSelectListAdapter = new TemplateSelectListAdapter(tj_datas);
        mTemplateSelectListAdapter.setOnItemClickListener(new TemplateSelectListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.IViewHolder viewHolder, int position) {
                stopVideo();
                TemplateMode mode = tj_datas.get(position);
                currentTemplateId = mode.getTemplateId();
                tv_mode_source.setText(mode.getSource_title());
                getTemplateData(true);
            }
        });

        rv_template_list.setHasFixedSize(true);
        rv_template_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_template_list.setAdapter(mTemplateSelectListAdapter);
        rv_template_list.setNestedScrollingEnabled(false);
        modeAdapter = new ShareModeListAdapter(this);
        modeAdapter.setOnItemClickListener(modeOnItemClickListener);
        rv_mode.setHasFixedSize(true);
        rv_mode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_mode.setAdapter(modeAdapter);
        goodsId = 488;
        // Only the intent extra decides the value; a missing extra gives 0.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        //先获取网络商品ID模板，等加载成功后，再获取模板内容
        startProgressDialog(getString(R.string.loading));
        // returnTemplateList parses the reply, picks the first template and chains into
        // getTemplateData, which in turn leads to returnTemplateData.
        mPresenter.GetTemplateByGoodsId(this, goodsId, application.getUserInfo().getUserId());
        // The popups and listeners set up here are used by later downloads and the markup panel,
        // so they must exist before any user action.
        initBottomMenu();
        setSwitchListener();
        setMarkupEditViewChange();

        //判断有无权限显示
        if (application.getUserInfo().getPower() != null && application.getUserInfo().getPower().indexOf("goods_markup") != -1) {
            ll_markup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs first, so back always pauses in-flight downloads, even when it only leaves
        // full-screen video or closes the price panel.
        cancelDownloads();
        if (JZVideoPlayer.backPress()) {//视频全屏状态处理
            return;
        }
        //输入基本价格判断窗口状态
        if (ll_price_panel.getVisibility() == View.VISIBLE) {
            showPricePanel(false, "");
            return;
        }
        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.tv_back, R.id.iv_add, R.id.tv_copy, R.id.tv_share, R.id.ll_fold,
            R.id.ll_download, R.id.ll_markup, R.id.tv_close, R.id.tv_save, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share: // 分享
                // Without a short URL the copied text would lack the link. The tap only fetches
                // the URL with a dialog, and the user taps again once it has arrived.
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                    return;
                }
                showShareMenu();
                break;
            case R.id.ll_download: // 下载
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                    return;
                }
                downloadMedia();
                break;
            case R.id.tv_copy: // 复制文字
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                    return;
                }
                copyDoc();
                WeChatUtils.showGoWeChatDialog(mContext, "推广文案已复制\n是否前往微信");
                break;
            case R.id.iv_add: // 选择照片
                showPhotoMenu();
                break;
            case R.id.ll_fold: //展开模板
                foldMode();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_markup: // 获取基本价格
                getMarkup();
                break;
            case R.id.tv_close:
                showPricePanel(false, "");
                break;
            case R.id.tv_delete: //删除
                delMarkup();
                break;
            case R.id.tv_save: //保存
                setMarkup();
                break;
        }
    }

    /**
     * 展开模板
     */
    private void foldMode() {
        // Guards against a call after the bound views were cleared.
        if (ll_mode == null) {
            return;
        }
        if (ll_mode.getVisibility() == View.GONE) {
            ll_mode.setVisibility(View.VISIBLE);
            tv_fold.setText("收起");
        } else {
            ll_mode.setVisibility(View.GONE);
            tv_fold.setText("展开");
        }
    }

    /**
     * 复制分享类容
     */
    private void copyDoc() {
        String copyStr = "";
        // The text is the editor content, a blank line and then the short-URL label, which starts
        // with the link title. It is also kept in currShowText, which the share calls use as the
        // caption.
        copyStr = et_content.getText().toString() + "\n\n" + tv_short_url.getText().toString();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(copyStr);
        currShowText = copyStr;
    }

    private void showShareMenu() {
        currOperateType = 1;
        popupShareLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_BOTTOM);
    }

    private void showPhotoMenu() {
        currOperateType = 1;
        popupPhotoLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_CENTER);
    }

    /**
     * Lets worker threads and download callbacks run UI steps on the handler's thread; the command
     * number becomes msg.what.
     */
    public void sendViewCommand(int command) {
        Message message = viewHandler.obtainMessage();
        message.what = command;
        viewHandler.sendMessage(message);
    }

    /**
     * Built by the no-argument Handler constructor while the activity is being created on the main
     * thread, so it runs on the main looper. Commands: 0 closes the dialog, 1 shows it and hides
     * the refresh icon before a capture, 2 restores the icon and closes the dialog later, 3
     * reports a gallery save, and 4 cleans the gallery and starts handleShareMode.
     */
    Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //关闭转圈
                    stopProgressDialog();
                    break;
                case 1: //显示转动图标，隐藏刷新图标
                    startProgressDialog("生成图片");
                    ((TSBaseFragment) listFrame.get(currentFragmentIndex)).setRefreshIconVisibility(false);
                    break;
                case 2: //刷新Imagevie图标,并关闭下载圈
                    ((TSBaseFragment) listFrame.get(currentFragmentIndex)).setRefreshIconVisibility(true);
                    hideLoading();
                    break;
                case 3: //下载完成提示
                    showTopMsg("图片已下载到相册");
                    break;
                case 4: //删除旧的下载文件
                    // Runs after the folder was deleted, so stale gallery rows go before new files
                    // are added under the same prefix.
                    updateFileFromDatabase(mContext, deletePath);
                    handleShareMode();
                    break;
            }
        }
    };

    /**
     * 开始执行分享模式下载
     **/
    private void beforDownload() {
        // Modes 6 and 7 keep this image folder, because none of the later branches match them.
        deletePath = com.jp.mt.app.AppConstants.IMAGE_DIR;
        if (currentShareMode == 5) {
            // Mode 5 skips file deletion and goes straight to command 4, which still clears
            // gallery rows under the image folder.
            sendViewCommand(4);
            return;
        } else if (currentShareMode < 4) {
            deletePath = com.jp.mt.app.AppConstants.IMAGE_DIR;
        } else if (currentShareMode == 4) {
            deletePath = com.jp.mt.app.AppConstants.VIDEO_DIR;
        }
        //执行删除文件动作
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    File file = new File(deletePath);
                    // If deletion throws, command 4 is never sent, so neither the download nor the
                    // share starts.
                    FileUtils.deleteFolder(file);

                    //发送开始生图命令
                    sendViewCommand(4);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * 处理下载和分享功能
     */
    private void handleShareMode() {
        //先复制文案到粘贴板
        copyDoc();
        //根据分享模式创建生成文件并下载
        switch (currentShareMode) {
            case 1: //分享图文
                if (showQRCode) { //显示二维码
                    createCurrQrCode();
                } else { //非二维码直接下载cover_url
                    downloadCoverImage();
                }
                break;
            case 2: //图片轮播
                downloadImages();
                break;
            case 3: //微商
                createCurrQrCode();
                break;
            case 4: //视频
                // The last path segment of the media URL becomes the local file name.
                downloadVideo(template.getMedia_url());
                break;
            case 5: //超值套装
                // Shares a web page built from the fragment's link text and bitmap, pointing at
                // the sale URL; nothing is downloaded.
                TSBaseFragment tsFragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                currLinkText = tsFragment.getLinkText();
                ShareUtils.shareWebPage(currentShareType, currLinkText, currLinkText,
                        template.getSale_url(), tsFragment.getLinkBitmap(), currLinkText);
                break;
            case 6: //小程序
                createCurrQrCode();
                break;
            case 7: //直播间
                createCurrQrCode();
                break;
        }
        // Logged as soon as the work is started, not when downloads finish.
        uploadShareLogs();
    }

    private void uploadShareLogs() {
        // Any exception, such as a null template or user info, is dropped here, so logging never
        // stops a share.
        try {
            mPresenter.submitShareLogs(mContext, application.getUserInfo().getUserId(), template.getTitle(), goodsId, currentTemplateId, template.getBrand_id(), currentShareType, currentShareMode);
        } catch (Exception e) {
        }
    }


    /**
     * 关闭转圈圈
     */
    private void hideLoading() {
        // Closes the dialog one second later, through command 0 from a worker thread, so the
        // drawing and the spinner's end do not overlap.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);//使执行绘图和等待动效错开
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendViewCommand(0);
            }
        };
        thread.start();
    }

    /**
     * 取消下载
     */
    private void cancelDownloads() {
        // currDownloadType decides what to pause: 0 pauses every task in taskList, and 1 pauses
        // the single video task by its id.
        if (currDownloadType == 0) {
            for (int i = 0; i < taskList.size(); i++) {
                FileDownloader.getImpl().pause((taskList.get(i)).getId());
            }
        } else {
            FileDownloader.getImpl().pause(downloadVideoId);
        }
    }

    private void SwitchTo(int index) {
        // Hides every fragment, then shows the one at index, all in one transaction. index must be
        // below listFrame.size(). commitAllowingStateLoss lets this run even after state was
        // saved, at the cost of the change not being restored.
        if (listFrame != null && listFrame.size() > 0) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < listFrame.size(); i++) {
                ft.hide(listFrame.get(i));
            }
            ft.show(listFrame.get(index));
            ft.commitAllowingStateLoss();
        }
    }

    private void createTsFragment(ProductCard template, int type) {
        Bundle bundle = new Bundle();
        // Every fragment gets the same template under the key product. A type outside 1 to 7 adds
        // nothing, which shifts the indexes of later fragments.
        bundle.putSerializable("product", template);
        switch (type) {
            case 1:
                Fragment single = new TSSingleFragment();
                single.setArguments(bundle);
                listFrame.add(single);
                break;
            case 2:
                Fragment multi = new TSMultiFragment();
                multi.setArguments(bundle);
                listFrame.add(multi);
                break;
            case 3:
                Fragment four = new TSFourFragment();
                four.setArguments(bundle);
                listFrame.add(four);
                break;
            case 4:
                Fragment video = new TSVideoFragment();
                video.setArguments(bundle);
                listFrame.add(video);
                break;
            case 5:
                Fragment link = new TSLinkFragment();
                link.setArguments(bundle);
                listFrame.add(link);
                break;
            case 6: //小程序
                Fragment mini = new TSMiniFragment();
                mini.setArguments(bundle);
                listFrame.add(mini);
                break;
            case 7: //直播间
                Fragment live = new TSLiveFragment();
                live.setArguments(bundle);
                listFrame.add(live);
                break;
        }
    }


    /**
     * Loads currentTemplateId. showDialog is false when the caller's dialog is still open from the
     * list load.
     */
    private void getTemplateData(boolean showDialog) {
        if (showDialog) {
            startProgressDialog(getString(R.string.loading));//模板未加载完成时不能直接分享，所以这里显示进度框
        }
        mPresenter.getTemplateRequest(this, currentTemplateId, application.getUserInfo().getUserId());
    }


    /**
     * Applies the height in pixels to ll_share_content; its layout params must be LinearLayout
     * params for the cast to work.
     */
    public void setShowContentHeghit(int height) {
        TSSingleFragment fragment = (TSSingleFragment) listFrame.get(0);
        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) ll_share_content.getLayoutParams();
        parm.height = height;
        ll_share_content.setLayoutParams(parm);
    }

    /**
     * 创建当前二维码
     */
    private void createCurrQrCode() {
        //生成二维码图片并下载到相册
        Thread thread = new Thread() {
            // Command 1 hides the refresh icon, and the 500 ms sleep gives the main thread time to
            // apply that, so the icon does not appear in the captured image.
            @Override
            public void run() {
                super.run();
                Bitmap capture;
                TSBaseFragment fragment = null;
                try {
                    fragment = ((TSBaseFragment) listFrame.get(currentFragmentIndex));
                    sendViewCommand(1);
                    Thread.sleep(500);
                    // The view must already be laid out, because captureView sizes the bitmap from
                    // its width and height.
                    capture = captureView(fragment.getImageView());
                    String savePath = saveImage(capture);
                    sendViewCommand(2);
                    com.jp.mt.e.MediaUtils.addToGallery(mContext, savePath, "IMAGE");
                    // For a download only a message follows. Otherwise the saved file is shared
                    // with the caption that copyDoc set in handleShareMode.
                    if (currOperateType == 0) {
                        sendViewCommand(3);
                    } else {
                        ShareUtils.shareImage(currentShareType, currShowText, currShowText,
                                qrcode_image_path, qrcode_image_path);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Command 1 went out once the fragment was found, so its icon and dialog are
                    // restored here too.
                    if (fragment != null) {
                        sendViewCommand(2);
                    }
                }
            }
        };
        thread.start();
    }

    private String qrcode_image_path = "";

    private String saveImage(Bitmap bitmap) {
        // The file name encodes template and mode; for example, template 12 in mode 3 gives
        // IMAGE_DIR + qrcode_12_3.jpg, so each pair overwrites its own file.
        qrcode_image_path = com.jp.mt.app.AppConstants.IMAGE_DIR + "qrcode_" + currentTemplateId
                + "_" + currentShareMode + ".jpg";
        try {
            FileUtils.deleteFile(new File(qrcode_image_path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Nothing is written when external storage is not mounted, yet the path is still returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // mkdir creates one level only. ROOT_DIR is made before IMAGE_DIR, the order that is
            // needed if the image folder sits inside it.
            File rootDir = new File(com.jp.mt.app.AppConstants.ROOT_DIR);
            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            File imageDir = new File(com.jp.mt.app.AppConstants.IMAGE_DIR);
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }
            File mypath = new File(qrcode_image_path);
            try (FileOutputStream fos = new FileOutputStream(mypath)) {
                // Written as JPEG at quality 90 of 100. The bitmap is recycled afterwards, so
                // callers must not use it again.
                // 保存bitmap至本地
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return qrcode_image_path;
    }

    /**
     * ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB. A view with
     * zero width or height makes createBitmap throw, which createCurrQrCode catches.
     */
    public static Bitmap captureView(View view) throws Throwable {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screenshot));
        return screenshot;
    }

    /**
     * One listener serves every task of a batch; totalCounts and finalCounts track progress across
     * all of them.
     */
    private FileDownloadListener createListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void blockComplete(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                finalCounts++;
                listDownloadedImage.add(task.getPath());
                com.jp.mt.e.MediaUtils.addToGallery(mContext, task.getPath(), "IMAGE");
                refreshImageProgress();
                // Only the callback that brings finalCounts up to totalCounts ends the batch. With
                // three images, the third completion closes the popup and shares or reports.
                if (finalCounts == totalCounts) {
                    popupProgressLayout.hide();
                    if (currOperateType == 0) {
                        showTopMsg("图片已下载到相册");
                    } else {
                        //执行分享调用
                        if (currentShareType == 0) { //分享到朋友圈处理
                            showPyqNotice();
                        } else { //其它分享直接进行
                            ShareUtils.shareImages(mContext, listDownloadedImage, "", false, 1);
                        }

                    }
                }
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                // Failures count too, so the popup still closes when the last task fails. The
                // share branch, however, runs only from completed.
                finalCounts++;
                refreshImageProgress();
                if (finalCounts >= totalCounts) {
                    popupProgressLayout.hide();
                }
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }

            @Override
            protected void connected(com.liulishuo.filedownloader.BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void retry(final com.liulishuo.filedownloader.BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }

            @Override
            protected boolean isInvalid() {
                // FileDownloader drops the callbacks once this returns true, so nothing touches
                // the popup after the activity starts finishing.
                return TempletActivity.this.isFinishing();
            }
        };
    }

    private int totalCounts = 0;
    private int finalCounts = 0;

    /**
     * 刷新下载轮播进度
     */
    private void refreshImageProgress() {
        // Shows finalCounts + 1 over the total; with one of three images finished, both labels
        // read 2/3.
        tv_progress.setText((finalCounts + 1) + "/" + totalCounts);
        mDonutProgress.setText((finalCounts + 1) + "/" + totalCounts);
        mDonutProgress.setProgress((finalCounts + 1));
    }

    /**
     * Holds the tasks last started by downloadImages or downloadCoverImage, which cancelDownloads
     * pauses.
     */
    final List<com.liulishuo.filedownloader.BaseDownloadTask> taskList = new ArrayList<>();

    private void downloadImages() {
        tv_progress_title.setText("下载图片");
        currDownloadType = 0;
        // An empty list starts nothing and shows no popup.
        if (listDownloadImage.size() > 0) {
            mDonutProgress.setMax(listDownloadImage.size());
            mDonutProgress.setText(1 + "/" + listDownloadImage.size());
            taskList.clear();
            listDownloadedImage.clear();
            showDownLoadProgress();
            finalCounts = 0;
            totalCounts = listDownloadImage.size();
            tv_progress.setText((finalCounts + 1) + "/" + totalCounts);

            FileDownloadListener listener = createListener();
            String dir = com.jp.mt.app.AppConstants.IMAGE_DIR;
            for (int i = 0; i < totalCounts; i++) {
                String url = listDownloadImage.get(i).getOriginal_path();
                // The file name is the URL's last segment; for example, .../a/pic1.jpg is saved as
                // IMAGE_DIR + pic1.jpg. Two URLs with the same last segment write to one file.
                String[] temp = url.split("/");
                String path = dir + temp[temp.length - 1];
                // 以序号作为任务标记
                com.liulishuo.filedownloader.BaseDownloadTask task = FileDownloader.getImpl().create(url)
                        .setPath(path, false).setTag(Integer.valueOf(i));
                taskList.add(task);
            }
            // downloadTogether runs all tasks in parallel, and each task is retried once
            // automatically before error fires.
            FileDownloadQueueSet set = new FileDownloadQueueSet(listener);
            set.setAutoRetryTimes(1);
            set.downloadTogether(taskList);
            set.start();
        }
    }

    private int downloadVideoId = 0;

    /**
     * 根据自适应位置创建下载参数
     */
    private void downloadVideo(String url) {
        tv_progress_title.setText("下载视频");
        tv_progress.setText("0.00%");
        mDonutProgress.setProgress(0);
        currDownloadType = 1;
        showDownLoadProgress();
        String dir = com.jp.mt.app.AppConstants.VIDEO_DIR;
        String[] temp = url.split("/");
        String path = dir + temp[temp.length - 1];
        // false in setPath marks the path as a file, not a folder. The task reports progress at
        // most 300 times and updates its speed every 400 ms at the least.
        com.liulishuo.filedownloader.BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(path, false).setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).setTag(Integer.valueOf(currentTemplateId));
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // For example, 512000 of 2048000 bytes gives 25.0, shown with the % sign. The
                // maximum is reset on each callback, since totalBytes may be known only once the
                // download is connected.
                float percent = soFarBytes * 100f / (float) totalBytes;
                tv_progress.setText(FormatUtil.formatFloat(percent) + "%");
                mDonutProgress.setMax(totalBytes);
                mDonutProgress.setProgress(soFarBytes);
                mDonutProgress.setText(FormatUtil.formatFloat(percent) + "%");
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                super.completed(task);
                popupProgressLayout.hide();
                if (currOperateType == 0) {
                    showTopMsg("视频已下载到相册");
                } else {
                    // When sharing, nothing is sent automatically: the dialog asks the user to
                    // post the gallery video with the copied text in WeChat.
                    WeChatUtils.showGoWeChatDialog(mContext, "视频已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前视频，\n并粘贴当前文本分享！");

                }
                com.jp.mt.e.MediaUtils.addToGallery(mContext, task.getPath(), "VIDEO");
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                popupProgressLayout.hide();
                showTopMsg(e.getMessage());
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                super.warn(task);
            }

            @Override
            protected void connected(com.liulishuo.filedownloader.BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }
        });
        // The id kept here is what cancelDownloads pauses when currDownloadType is 1.
        downloadVideoId = task.start();
    }

    private void downloadMedia() {
        // Marks the flow as download-only, then runs the same preparation as sharing.
        currOperateType = 0;
        beforDownload();
    }

    private boolean canShare = false;
    private HttpClient mHttpClient = null;

    /**
     * 获取短网址
     */
    private void getShortURL(String url, final boolean showDialog) {
        // With showDialog true, the dialog is closed on success, on a parse error and on failure
        // alike.
        if (showDialog) {
            startProgressDialog("请在加载资源后重试...");
        }

        RequestParams params = new RequestParams();
        params.put("longUrl", url);
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("key", AppConfig.companyKey);
        mHttpClient.post(this, "GetShortUrl", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int rspCode, String rspContent, int tag) {
                try {
                    BaseResult result = JsonUtils.fromJson(rspContent, new TypeToken<BaseResult<ShortUrlResult>>() {
                    }.getType());
                    // Any parse failure, missing data or null template throws and lands in the
                    // catch block, leaving shortUrl empty so the next tap retries.
                    shortUrl = ((ShortUrlResult) result.getData()).getShort_url();
                    canShare = true;
                    // The label starts with productLinkTitle when the template has no link title and
                    // with the title otherwise, followed by the short URL.
                    if (template.getMt_link_title() == null || template.getMt_link_title().equals("")) {
                        tv_short_url.setText(AppConfig.productLinkTitle + shortUrl);
                    } else {
                        tv_short_url.setText(template.getMt_link_title() + shortUrl);
                    }
                    if (showDialog) {
                        stopProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showDialog) {
                        stopProgressDialog();
                    }
                }

            }

            @Override
            public void onFailure(int rspCode, String rspContent, Throwable error) {
                if (showDialog) {
                    stopProgressDialog();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 执行微信分享
     */
    private void showPyqNotice() {
        // A stored value of 1 means the user asked not to see the notice again, so WeChat opens at
        // once.
        int saveType = com.jp.mt.c.SharePrefs.getPyqNotice(mContext);
        if (saveType == 1) {//不再提示，完成执行
            com.jp.mt.e.WeChatUtils.openWeChat(mContext);
        } else {
            //弹出提示，让用户确认是关闭
            popupPyqLayout.show();
        }
    }

    /**
     * 下载封面图片
     */
    private void downloadCoverImage() {
        tv_progress_title.setText("下载图片");
        currDownloadType = 0;
        mDonutProgress.setText("0.00%");
        mDonutProgress.setProgress(0);
        showDownLoadProgress();
        String dir = com.jp.mt.app.AppConstants.IMAGE_DIR;
        // The file name is the last segment of the cover URL, as in downloadImages.
        String[] temp = template.getCover_img().split("/");
        final String path = dir + temp[temp.length - 1];

        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                float percent = soFarBytes * 100f / (float) totalBytes;
                tv_progress.setText(FormatUtil.formatFloat(percent) + "%");
                mDonutProgress.setMax(totalBytes);
                mDonutProgress.setProgress(soFarBytes);
                mDonutProgress.setText(FormatUtil.formatFloat(percent) + "%");
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                popupProgressLayout.hide();
                com.jp.mt.e.MediaUtils.addToGallery(mContext, task.getPath(), "IMAGE");
                if (currOperateType == 0) {
                    sendViewCommand(3);
                } else {
                    // Shares the local cover file, with currShowText as the caption.
                    ShareUtils.shareImage(currentShareType, currShowText, currShowText, path, path);
                }
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(final com.liulishuo.filedownloader.BaseDownloadTask task, final Throwable ex) {
                popupProgressLayout.hide();
                showTopMsg(ex.getMessage());
            }

            @Override
            protected void warn(final com.liulishuo.filedownloader.BaseDownloadTask task) {

            }
        };

        com.liulishuo.filedownloader.BaseDownloadTask task = FileDownloader.getImpl().create(template.getCover_img()).setPath(path, false);
        task.setListener(listener);
        // Kept as the latest image set, so cancelDownloads pauses it.
        taskList.clear();
        taskList.add(task);
        task.start();
    }

    private String price_url = "";

    private void initBottomMenu() {
        View progressView = View.inflate(this, R.layout.layout_progress, null);
        popupProgressLayout = com.codingending.popuplayout.PopupLayout.init(this, progressView);
        // Touching outside does not close the popup. Every other dismissal cancels downloads
        // through the listener below.
        popupProgressLayout.setCanceledOnTouchOutside(false);
        tv_progress_title = (TextView) progressView.findViewById(R.id.tv_title);
        tv_progress = (TextView) progressView.findViewById(R.id.tv_proress);
        mDonutProgress = (DonutProgress) progressView.findViewById(R.id.donut_progress);
        popupProgressLayout.setDismissListener(new com.codingending.popuplayout.PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                cancelDownloads();
            }
        });


        //分享菜单
        View shareView = View.inflate(this, R.layout.layout_share_menu, null);
        popupShareLayout = com.codingending.popuplayout.PopupLayout.init(this, shareView);
        popupShareLayout.setUseRadius(false);
        // Shared by the share, progress and photo popups. Every click ends with
        // popupShareLayout.dismiss().
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel_download:
                        cancelDownloads();
                        break;
                    case R.id.iv_wechat:
                        currentShareType = 1;
                        beforDownload();
                        break;
                    case R.id.iv_pyq:
                        currentShareType = 0;
                        beforDownload();
                        break;
                    case R.id.tv_photo:
                        popupPhotoLayout.hide();
                        choosePhoto();
                        break;
                    case R.id.tv_image:
                        popupPhotoLayout.hide();
                        chooseImage();
                        break;
                }
                popupShareLayout.dismiss();
            }
        };
        // The progress popup's cancel button uses the share listener too, so it pauses the
        // downloads and then dismisses the share popup.
        progressView.findViewById(R.id.tv_cancel_download).setOnClickListener(shareListener);
        shareView.findViewById(R.id.iv_wechat).setOnClickListener(shareListener);
        shareView.findViewById(R.id.iv_pyq).setOnClickListener(shareListener);
        // tv_cancel has no case of its own and only reaches the final dismiss.
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(shareListener);
        popupShareLayout.setDismissListener(new com.codingending.popuplayout.PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        //菜单
        View noticeView = View.inflate(this, R.layout.layout_share_menu_notice, null);
        // Checking it stores 1, so showPyqNotice later skips this popup; unchecking stores 0.
        CheckBox cb_notice = (CheckBox) noticeView.findViewById(R.id.cb_select);
        View.OnClickListener noticeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_to_pyq:
                        com.jp.mt.e.WeChatUtils.openWeChat(mContext);
                        popupPyqLayout.dismiss();
                        break;
                    case R.id.cb_select:
                        if (cb_notice.isChecked()) {
                            com.jp.mt.c.SharePrefs.setPyqNotice(mContext, 1);
                        } else {
                            com.jp.mt.c.SharePrefs.setPyqNotice(mContext, 0);
                        }
                        break;
                    case R.id.tv_cancel:
                        popupPyqLayout.dismiss();
                        break;
                }
            }
        };
        popupPyqLayout = com.codingending.popuplayout.PopupLayout.init(this, noticeView);
        popupPyqLayout.setUseRadius(false);
        noticeView.findViewById(R.id.iv_to_pyq).setOnClickListener(noticeListener);
        cb_notice.setOnClickListener(noticeListener);
        noticeView.findViewById(R.id.tv_cancel).setOnClickListener(noticeListener);


        //图片/视频菜单
        View photoView = View.inflate(this, R.layout.layout_select_photo_image, null);
        popupPhotoLayout = com.codingending.popuplayout.PopupLayout.init(this, photoView);
        // Screen width minus 48 dp, leaving a margin on both sides.
        popupPhotoLayout.setWidth(com.jp.mt.app.AppConstants.SCREEN_WIDTH - DisplayUtil.dip2px(48), false);
        photoView.findViewById(R.id.tv_photo).setOnClickListener(shareListener);
        photoView.findViewById(R.id.tv_image).setOnClickListener(shareListener);
    }

    /**
     * Only a GetShortUrl success sets it, and returnTemplateData requests it only while it is
     * empty, so one short URL serves the whole screen.
     */
    private String shortUrl = "";

    /**
     * Fetches the stored markup, its maximum and the preview page URL for goodsId. Failures and
     * result codes other than 1 leave the panel closed.
     */
    private void getMarkup() {
        RequestParams params = new RequestParams();
        params.put("goods_id", "" + goodsId);
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("key", AppConfig.companyKey);
        mHttpClient.post(this, "GetGoodsMarkup", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int rspCode, String rspContent, int tag) {
                try {
                    BaseResult result = JsonUtils.fromJson(rspContent, new TypeToken<BaseResult<MarkupInfo>>() {
                    }.getType());
                    if (result.getResultCode() == 1) {
                        price_url = ((MarkupInfo) result.getData()).getPrice_url();
                        maxMarkup = ((MarkupInfo) result.getData()).getMax();
                        markup = ((MarkupInfo) result.getData()).getMarkup();
                        setMarkInfoAndShow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int rspCode, String rspContent, Throwable error) {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置查询Markup结果
     */
    private int maxMarkup = 0;
    private int markup = 0;

    private void setMarkInfoAndShow() {
        et_markup.setText("" + markup);
        // For example, markup 15 loads price_url + &markup=15 and fills the edit box with 15.
        showPricePanel(true, price_url + "&markup=" + markup);
    }

    /**
     * 保存markup数据
     */
    private void setMarkup() {
        // Accepts whole numbers from 1 to maxMarkup. With a maximum of 30, input 45, 0 or abc is
        // rejected with a message and nothing is sent.
        String txtText = et_markup.getText().toString();
        if (txtText.trim().equals("")) {
            showTopMsg("请输入溢价百分比(1-" + maxMarkup + ")");
            return;
        }
        int txtInt;
        try {
            txtInt = Integer.parseInt(txtText.trim());
        } catch (NumberFormatException e) {
            showTopMsg("请输入溢价百分比(1-" + maxMarkup + ")");
            return;
        }
        if (txtInt <= 0) {
            showTopMsg("溢价百分比必须大于0");
            return;
        }
        if (txtInt > maxMarkup) {
            showTopMsg("溢价百分比不能大于" + maxMarkup);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("markup", "" + txtInt);
        params.put("goods_id", "" + goodsId);
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("key", AppConfig.companyKey);
        mHttpClient.post(this, "AddGoodsMarkup", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int rspCode, String rspContent, int tag) {
                try {
                    BaseResult result = JsonUtils.fromJson(rspContent, new TypeToken<BaseResult<MarkupInfo>>() {
                    }.getType());
                    // After a save the panel closes and the template is reloaded, so the fragments
                    // show prices with the new markup.
                    if (result.getResultCode() == 1) {
                        showTopMsg("保存成功");
                        showPricePanel(false, "");
                        getTemplateData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int rspCode, String rspContent, Throwable error) {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * deletemarkup
     */
    private void delMarkup() {
        // Removes the markup for goodsId. On success it closes the panel and reloads the template,
        // just as a save does.
        RequestParams params = new RequestParams();
        params.put("goods_id", "" + goodsId);
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("key", AppConfig.companyKey);
        mHttpClient.post(this, "DeleteGoodsMarkup", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int rspCode, String rspContent, int tag) {
                try {
                    BaseResult result = JsonUtils.fromJson(rspContent, new TypeToken<BaseResult<MarkupInfo>>() {
                    }.getType());
                    if (result.getResultCode() == 1) {
                        showTopMsg("删除成功");
                        showPricePanel(false, "");
                        getTemplateData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int rspCode, String rspContent, Throwable error) {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setMarkupEditViewChange() {
        // Each edit pushes the value into the page through its setPrice function; typing 2 and
        // then 25 calls setPrice(2) and then setPrice(25). Empty or non-numeric text is ignored.
        et_markup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!et_markup.getText().toString().equals("")) {
                        int txtInt = Integer.parseInt(et_markup.getText().toString());
                        wvWebView.loadUrl("javascript:setPrice(" + txtInt + ");");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /****************************图片轮播功能*******************************************/
    protected void chooseImage() {
        // Multi-select from the album, at most nine items, with videos listed. The result comes
        // back in onActivityResult under request code 1001.
        new ImagePicker.Builder()
                // 设置去相册的模式(ImagePickType.MUTIL多选，ImagePickType.SINGLE单选)
                // ImagePickType.MUTIL_POSSIBLY 可视频多选,单选 ,Mp4视频会转为gif
                // 注意，多选模式下，图片裁切功能依然是单张裁切，下一张会覆盖上一张
                .pickType(ImagePickType.MUTIL)
                // 最大可选择图片的数量
                .maxNum(9)
                // 设置是否显示拍摄，默认false
                .needCamera(false)
                // 自定义缓存路径
                .cachePath(com.jp.mt.app.AppConstants.CACHE_DIR)
                // 自定义图片加载器
                .displayer(new GlideImagePickerDisplayer())
                // 是否显示视频文件
                .needVideo(true)
                .build()
                .start(this, 1001, RESULT_OK);
    }

    //启动拍照功能
    protected void choosePhoto() {
        // The camera-only variant; it shares request code 1001, so both pickers lead to the same
        // result handling.
        new ImagePicker.Builder()
                // 设置去相册的模式(ImagePickType.MUTIL多选，ImagePickType.SINGLE单选)
                // ImagePickType.MUTIL_POSSIBLY 可视频多选,单选 ,Mp4视频会转为gif
                // 注意，多选模式下，图片裁切功能依然是单张裁切，下一张会覆盖上一张
                .pickType(ImagePickType.ONLY_CAMERA)
                // 最大可选择图片的数量
                .maxNum(9)
                // 设置是否显示拍摄，默认false
                .needCamera(false)
                // 自定义缓存路径
                .cachePath(com.jp.mt.app.AppConstants.CACHE_DIR)
                // 自定义图片加载器
                .displayer(new GlideImagePickerDisplayer())
                // 是否显示视频文件
                .needVideo(true)
                .build()
                .start(this, 1001, RESULT_OK);
    }

    public void returnTemplateList(String result) {
        try {
            BaseResult<CommonList<TemplateMode>> bResult = JsonUtils.fromJson(result,
                    new TypeToken<BaseResult<CommonList<TemplateMode>>>() {
                    }.getType());
            // On success the server list replaces the placeholders and the first template is
            // loaded. An empty list or a parse error only closes the dialog.
            if (bResult.getResultCode() == 1) {
                List<TemplateMode> list = bResult.getData().getList();
                if (list != null && list.size() > 0) {
                    // tj_datas is replaced as well, so template clicks index the same list that
                    // the adapter shows.
                    tj_datas = list;
                    currentTemplateId = list.get(0).getTemplateId();
                    mTemplateSelectListAdapter.setData(list);
                    getTemplateData(false);
                } else {
                    // An empty list leaves the six initial entries in the picker.
                    stopProgressDialog();
                }
            } else {
                stopProgressDialog();
                showTopMsg(bResult.getResultDesc());
            }
        } catch (Exception e) {
            stopProgressDialog();
        }
    }

    @Override
    public void returnSubmitOrderSingleResult(String url, String productType) {

    }

    public void setListDownloadImage(List<ShareImage> data) {
        // The list is kept by reference, and returnTemplateData later clears and refills that same
        // list object.
        listDownloadImage = data;
    }

    private void initData() {
        // Six entries with the same cover fill the picker row before the server list arrives.
        tj_datas = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TemplateMode templateMode = new TemplateMode();
            templateMode.setCover_img(AppConfig.imageServerUrl + "img/ibank/2018/381/729/8534927183_1624557761.jpg");
            tj_datas.add(templateMode);
        }
    }

    private void initFrament(ProductCard product) {
        currentFragmentIndex = 0;
        // Old fragments are removed and committed in their own transaction before the new ones are
        // added, so no leftover from the previous template stays in fl_body.
        transaction = getSupportFragmentManager().beginTransaction();
        if (listFrame != null && listFrame.size() > 0) {
            for (int i = 0; i < listFrame.size(); i++) {
                transaction.remove(listFrame.get(i));
            }
            transaction.commit();
        }

        transaction = getSupportFragmentManager().beginTransaction();
        listFrame.clear();
        et_content.setText(product.getMt_doc());
        // When the template is live, the live fragment goes first, at index 0, ahead of the
        // view-type fragments.
        if (product.getLive_broadcast() == 1) {
            createTsFragment(product, 7); // 直播间
        }
        // For example, view type 1 with mini_mall 1 and no live broadcast gives single, multi,
        // four, link and mini at indexes 0 to 4, with share mode 1.
        switch (product.getView_type()) {
            case 1: //图文
                currentShareMode = 1;
                createTsFragment(product, 1);
                createTsFragment(product, 2);
                createTsFragment(product, 3);
                createTsFragment(product, 5);
                if (application.getUserInfo() != null && application.getUserInfo().getMini_mall() == 1) {
                    createTsFragment(product, 6); //小程序
                }
                break;
            case 2: //视频
                currentShareMode = 4;
                createTsFragment(product, 4);
                createTsFragment(product, 1);
                createTsFragment(product, 5);
                if (application.getUserInfo() != null && application.getUserInfo().getMini_mall() == 1) {
                    createTsFragment(product, 6); //小程序
                }
                break;
            case 3: //超值套装
                currentShareMode = 5;
                createTsFragment(product, 5);
                createTsFragment(product, 1);
                if (application.getUserInfo() != null && application.getUserInfo().getMini_mall() == 1) {
                    createTsFragment(product, 6); //小程序
                }
                break;
        }

        for (int i = 0; i < listFrame.size(); i++) {
            // Each fragment is tagged mode_ plus its index, for example mode_0 for the first.
            transaction.add(R.id.fl_body, listFrame.get(i), "mode_" + i);
        }
        transaction.commit();
        // Shows index 0, matching the currentFragmentIndex reset above.
        SwitchTo(0);
    }

    public void returnTemplateData(ProductCard product) {
        // Closes the dialog one second later, whichever call opened it.
        hideLoading();
        template = product;

        listDownloadImage.clear();
        if (template != null) {
            if (template.getImg_list() != null) {
                for (int i = 0; i < template.getImg_list().size(); i++) {
                    // Only the first nine images are kept; a template with twelve images yields
                    // nine downloads.
                    if (i < 9) {
                        listDownloadImage.add(template.getImg_list().get(i));
                    }
                }
            }
            int mall = 0;
            if (application.getUserInfo() != null) {
                mall = application.getUserInfo().getMini_mall();
            }
            //判断是否显示小程序模式
            modeAdapter.setMode(template.getView_type(), template.getLive_broadcast(), mall);
            //为Fragment赋值并显示内容
            initFrament(template);
            // Starts image-only. If the switch was on, its listener fires and turns the font off
            // on the new fragment at index 0.
            sb_image_font.setChecked(false);
            // View type 1 keeps the switch visible, while any other view type hides it by passing
            // mode 2.
            if (template.getView_type() == 1) {
                setSwitchButton(1, false);
            } else {
                setSwitchButton(2, false);
            }
            productSaleUrl = template.getSale_url();
            if (shortUrl.equals("")) {
                getShortURL(productSaleUrl, false);
            }
            modeAdapter.activeClick();
        }
    }

    private void setSwitchButton(int mode, boolean isModeSelect) {
        // Modes 1 and 3 show the switch. After a mode tap, the switch takes its state from the
        // fragment, and any error there is ignored. Other modes make it INVISIBLE, keeping its
        // space in the layout.
        if (mode == 1 || mode == 3) {
            sb_image_font.setVisibility(View.VISIBLE);
            tv_show_font.setVisibility(View.VISIBLE);
            if (isModeSelect) {
                try {
                    TSBaseFragment fragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                    sb_image_font.setChecked(fragment.getShowFont());
                } catch (Exception e) {

                }
            }
        } else {
            sb_image_font.setVisibility(View.INVISIBLE);
            tv_show_font.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置是否显示图片字体的切换开关
     */
    private void setSwitchListener() {
        sb_image_font.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((TSBaseFragment) listFrame.get(currentFragmentIndex)).switchImageFont(isChecked);
                if (isChecked) {
                    showQRCode = true;
                    tv_show_font.setText("只显示图片");
                } else {
                    showQRCode = false;
                    tv_show_font.setText("显示二维码");
                }
            }
        });
    }

    private void showDownLoadProgress() {
        popupProgressLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_CENTER);
    }

    /**
     * Passes goodsId, which initView reads, and sourceId under the key brandId.
     */
    public static void startAction(Context context, int goodsId, int sourceId) {
        Intent intent = new Intent(context, TempletActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("brandId", sourceId);
        context.startActivity(intent);
    }


    public void scrolltoTop() {

    }

    public void reloadUserInfo(Object object) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
        // Errors while closing the dialog are ignored.
        try {
            stopProgressDialog();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that may still be open, for example one started by getShortURL.
        stopProgressDialog();
    }

    @Override
    public void returnSubmitShareLogsResult(String result) {
        // Posts an empty payload under SHARE_LOG_EVENT once the share log has been submitted.
        mRxManager.post(AppConstants.SHARE_LOG_EVENT, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video and marks the activity inactive, so a later initView call
        // returns early.
        JZVideoPlayer.releaseAllVideos();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    /**********************************装饰显示功能********************************************/

    /**
     * 显示隐藏窗口动画
     */
    public void showPricePanel(boolean show, String url) {
        // Showing fades in the backdrop over 500 ms, slides the panel in and loads url. Hiding
        // sets both views to GONE before starting their exit animations.
        if (show) {
            tv_panel_back.setVisibility(View.VISIBLE);
            AnimUtils.fadeIn(tv_panel_back, 500);
            ll_price_panel.setVisibility(View.VISIBLE);
            ll_price_panel.setAnimation(com.jp.mt.e.AnimUtils.slideIn());
            wvWebView.loadUrl(url);
        } else {
            tv_panel_back.setVisibility(View.GONE);
            AnimUtils.fadeOut(tv_panel_back, 500);
            ll_price_panel.setVisibility(View.GONE);
            ll_price_panel.setAnimation(com.jp.mt.e.AnimUtils.slideOut());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks return here without doing anything.
        if (resultCode != RESULT_OK)//-1
        {
            return;
        }
        switch (requestCode) {
            case 1001: // 图片回传
                // The picker returns its items under the key ImageBeans. Only a non-empty
                // selection opens PostImagesActivity, with the paths, goodsId and the current
                // text.
                List<MediaDataBean> data = intent.getParcelableArrayListExtra("ImageBeans");
                ArrayList<String> imgResultList = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        imgResultList.add(data.get(i).getMediaPath());
                    }
                    //返回去选取商品
                    PostImagesActivity.startPostActivity(this, imgResultList, goodsId, et_content.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
