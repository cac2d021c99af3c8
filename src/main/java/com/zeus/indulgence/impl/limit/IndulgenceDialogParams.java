package com.zeus.indulgence.impl.limit;

/**
 * 防沉迷对话框的内容和选项
 */
public class IndulgenceDialogParams {

    private boolean showRealName;
    private boolean showCertifiedOption;
    private boolean exitGame;
    private String noticeUrl;
    private String content;
    private String tips;
    private String playTimeTips;

    public boolean isShowRealName() {
        return showRealName;
    }

    public void setShowRealName(boolean showRealName) {
        this.showRealName = showRealName;
    }

    public boolean isShowCertifiedOption() {
        return showCertifiedOption;
    }

    public void setShowCertifiedOption(boolean showCertifiedOption) {
        this.showCertifiedOption = showCertifiedOption;
    }

    public boolean isExitGame() {
        return exitGame;
    }

    public void setExitGame(boolean exitGame) {
        this.exitGame = exitGame;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPlayTimeTips() {
        return playTimeTips;
    }

    public void setPlayTimeTips(String playTimeTips) {
        this.playTimeTips = playTimeTips;
    }

    @Override
    public String toString() {
        return "IndulgenceDialogParams{" +
                "content='" + content + '\'' +
                ", exitGame=" + exitGame +
                '}';
    }
}
