/*
 * Holds media kinds as consecutive ints (image 0, mixed 1, video 2, audio 3) plus MIME filters.
 * The static methods return the same constants, and because of the chained +1, inserting a type
 * shifts every later value.
 */
package unnamed;

/**
 * Media Types
 */
public class MediaTypes{

    /**
     * 图片
     */
    public static final int TYPE_IMAGE = 0;

    /**
     * 混合（包含图片和视频）
     */
    public static final int TYPE_MIXED = TYPE_IMAGE + 1;

    /**
     * video
     */
    public static final int TYPE_VIDEO = TYPE_MIXED + 1;

    /**
     * audio
     */
    public static final int TYPE_AUDIO = TYPE_VIDEO + 1;

    /**
     * The mixed filter joins the image and video wildcards with a comma.
     */
    public static final String MIME_IMAGE = "image/*";
    public static final String MIME_IMAGE_VIDEO = "image/*,video/*";
    public static final String MIME_VIDEO = "video/*";
    public static final String MIME_AUDIO = "audio/*";

    public static int typeImage(){
        return TYPE_IMAGE;
    }

    public static int typeMixed(){
        return TYPE_MIXED;
    }

    public static int typeVideo(){
        return TYPE_VIDEO;
    }

    public static int typeAudio(){
        return TYPE_AUDIO;
    }
}
