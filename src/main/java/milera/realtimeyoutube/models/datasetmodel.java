/*
 * Mutable holder for one channel's name, thumbnail and banner URLs, subscriber count and view
 * count.
 */
package milera.realtimeyoutube.models;

public class datasetmodel {

    private String channelname;
    private String thubnailurl;
    /**
     * Kept as a String, so any number formatting happens before it is stored.
     */
    private String subcount;
    private String bannerurl;
    private int views;

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getSubcount() {
        return subcount;
    }

    public void setSubcount(String subcount) {
        this.subcount = subcount;
    }


    /**
     * The constructor leaves views at 0 until setViews is called.
     */
    public datasetmodel(String channelname, String thubnailurl, String bannerurl, String subcount) {
        this.channelname = channelname;
        this.thubnailurl = thubnailurl;
        this.bannerurl = bannerurl;
        this.subcount = subcount;
    }

    public String getThubnailurl() {
        return thubnailurl;
    }

    public void setThubnailurl(String thubnailurl) {
        this.thubnailurl = thubnailurl;
    }


    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
