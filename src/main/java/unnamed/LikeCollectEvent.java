package unnamed;

/** EventBus event posted after a like/collect (or its cancel) on a wallpaper succeeded; lists refresh their counts from it. */
public class LikeCollectEvent {
    private int wallpaperId;
    private boolean collect;
    private boolean like;
    private boolean cancelCollect;
    private boolean cancelLike;

    public int getWallpaperId() { return wallpaperId; }

    public void setWallpaperId(int wallpaperId) { this.wallpaperId = wallpaperId; }

    /** The wallpaper's id, as the lists compare it. */
    public int getId() { return wallpaperId; }

    public boolean isCollect() { return collect; }

    public void setCollect(boolean collect) { this.collect = collect; }

    public boolean isLike() { return like; }

    public void setLike(boolean like) { this.like = like; }

    public boolean isCancelCollect() { return cancelCollect; }

    public void setCancelCollect(boolean cancelCollect) { this.cancelCollect = cancelCollect; }

    public boolean isCancelLike() { return cancelLike; }

    public void setCancelLike(boolean cancelLike) { this.cancelLike = cancelLike; }

    /** The same values under the names other callers use. */
    public int id() { return wallpaperId; }

    public boolean isUncollect() { return cancelCollect; }

    public boolean isUnlike() { return cancelLike; }

    public int getWallPaperId() { return wallpaperId; }

    public boolean getCollectAdded() { return collect; }

    public boolean getLikeAdded() { return like; }

    public boolean getCollectRemoved() { return cancelCollect; }

    public boolean getLikeRemoved() { return cancelLike; }
}
