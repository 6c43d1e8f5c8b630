/*
 * Gson model of a snippet's thumbnails. The JSON key "default" is a Java keyword, so it maps to
 * the field _default.
 */
package milera.realtimeyoutube.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("default")
    @Expose
    private Default _default;

    public Default getDefault() {
        return _default;
    }

}
