/*
 * Classifies file names by their extension against three fixed lists of audio, video and image
 * extensions. The audio list also contains the video container extensions, so clip.mp4 counts as
 * both audio and video, and isSupportedExtension accepts a name found in any list.
 */
package com.fenretec.common.ar.utils;

public class MediaUtils {

    public static final float MEDIA_PLAYER_VOLUME = 1.0f;

    private static final String[] SUPPORTED_AUDIO_EXTENSIONS = {
            //Default formats
            "mp3",
            "wav",
            "ogg",
            "flac",
            "m4a",
            "aac",
            "gsm",
            "mid",
            "xmf",
            "mxmf",
            "rtttl",
            "rtx",
            "ota",
            "imy",

            //Video container formats
            "3gp",
            "mp4",
            "ts",
            "webm",
            "mkv"
    };

    private static final String[] SUPPORTED_VIDEO_EXTENSIONS = {
            //Video container formats
            "3gp",
            "mp4",
            "ts",
            "webm",
            "mkv"
    };

    private static final String[] SUPPORTED_IMAGE_EXTENSIONS = {
            //Default formats
            "bmp",
            "gif",
            "jpg",
            "jpeg",
            "png",
            "webp",
            "heic",
            "heif"
    };

    private static boolean checkFileExtensions(String fileName, String[] fileExtensions){
        // The text after the last dot is compared exactly and case-sensitively: photo.JPG fails,
        // .png passes, and a name with no dot is compared whole. A trailing dot yields the part
        // before it, because split drops trailing empty strings.
        String[] fileNameSplit = fileName.split("\\.");
        String fileExtension = fileNameSplit[fileNameSplit.length-1];

        for(String extension : fileExtensions){
            if(fileExtension.equals(extension)){
                return true;
            }
        }

        return false;
    }



    public static boolean isAudioFile(String fileName){
        return checkFileExtensions(fileName, SUPPORTED_AUDIO_EXTENSIONS);
    }

    public static boolean isImageFile(String fileName){
        return checkFileExtensions(fileName, SUPPORTED_IMAGE_EXTENSIONS);
    }

    public static boolean isSupportedExtension(String fileName){
        // Short-circuits on the first list that contains the extension.
        return checkFileExtensions(fileName, SUPPORTED_AUDIO_EXTENSIONS)
                || checkFileExtensions(fileName, SUPPORTED_VIDEO_EXTENSIONS)
                || checkFileExtensions(fileName, SUPPORTED_IMAGE_EXTENSIONS);
    }

    public static boolean isVideoFile(String fileName){
        return checkFileExtensions(fileName, SUPPORTED_VIDEO_EXTENSIONS);
    }

}
