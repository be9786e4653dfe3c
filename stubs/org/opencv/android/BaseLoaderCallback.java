// Stand-in for OpenCV's Android base loader callback.
package org.opencv.android;

/**
 * Leaves onManagerConnected to subclasses; OpenCV's takes a Context and implements it.
 */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
}
