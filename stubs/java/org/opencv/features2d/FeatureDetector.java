// Stand-in for OpenCV 3.x's org.opencv.features2d.FeatureDetector, a wrapper removed from the Java
// API in OpenCV 4: only ORB, over the 4.x Feature2D class ORB. Like 3.x's create(), the GRID_ and
// PYRAMID_ variants give the plain detector (3.x no longer had those adapters either).
package org.opencv.features2d;

import org.opencv.core.Mat;
import org.opencv.core.MatOfKeyPoint;

public class FeatureDetector {
    public static final int ORB = 5;
    public static final int GRID_ORB = 1005;

    private final Feature2D detector;

    private FeatureDetector(Feature2D detector) {
        this.detector = detector;
    }

    public static FeatureDetector create(int detectorType) {
        if (detectorType % 1000 != ORB) {
            throw new IllegalArgumentException("detector type not supported: " + detectorType);
        }
        return new FeatureDetector(org.opencv.features2d.ORB.create());
    }

    public void detect(Mat image, MatOfKeyPoint keypoints) {
        detector.detect(image, keypoints);
    }
}
