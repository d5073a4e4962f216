// Stand-in for OpenCV 3.x's org.opencv.features2d.DescriptorExtractor, a wrapper removed from the
// Java API in OpenCV 4: only ORB, over the 4.x Feature2D class ORB.
package org.opencv.features2d;

import org.opencv.core.Mat;
import org.opencv.core.MatOfKeyPoint;

public class DescriptorExtractor {
    public static final int ORB = 3;

    private final Feature2D extractor;

    private DescriptorExtractor(Feature2D extractor) {
        this.extractor = extractor;
    }

    public static DescriptorExtractor create(int extractorType) {
        if (extractorType != ORB) {
            throw new IllegalArgumentException("extractor type not supported: " + extractorType);
        }
        return new DescriptorExtractor(org.opencv.features2d.ORB.create());
    }

    public void compute(Mat image, MatOfKeyPoint keypoints, Mat descriptors) {
        extractor.compute(image, keypoints, descriptors);
    }
}
