/*
 * Serializable download metadata stored on a task as extra data; each instance starts with a
 * random priority from 0 to 99.
 */
package com.tellerel.core.old.download;

import java.io.Serializable;
import java.util.Random;

public class ApkModel implements Serializable{

    private static final long serialVersionUID = 2072893447591548402L;

    public String name;
    public String url;
    public int priority = new Random().nextInt(100);
    public String iconUrl;
}
