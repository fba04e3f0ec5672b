// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; the EventBus event that carries a picked photo's path and the flag of the screen that asked for it.
package com.liang530.photopicker.beans;

public class SelectPhotoEvent {

    public String flag;
    public String imagePath;
}
