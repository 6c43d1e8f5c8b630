/*
 * Plain holder for a channel's url, title and id.
 */
package milera.realtimeyoutube.models;

public class FavModel {
    private String url;

    private String channeltitlerec;

    private String channelidrec;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getChannelidrec() {
        return channelidrec;
    }

    public void setChannelidrec(String channelidrec) {
        this.channelidrec = channelidrec;
    }

    public String getChanneltitlerec() {
        return channeltitlerec;
    }

    public void setChanneltitlerec(String channeltitlerec) {
        this.channeltitlerec = channeltitlerec;
    }

    /**
     * The argument order is url, then title, then id, the same as in searchlistmodel.
     */
    public FavModel(String url, String channeltitlerec, String channelidrec) {
        this.url = url;
        this.channeltitlerec = channeltitlerec;
        this.channelidrec = channelidrec;
    }
}
