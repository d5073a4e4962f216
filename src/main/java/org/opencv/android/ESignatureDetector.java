/*
 * Scores a grayscale frame against a reference image that the constructor loads once from external
 * storage and keeps in gray_dst. detectEsign wraps the raw bytes as a single-channel Mat and saves
 * both images beside imgPath. It then finds grid ORB keypoints and descriptors in each image,
 * matches them brute-force with L1 distance, and turns the squared distances of close matches into
 * a score. It returns 0 when either image yields no keypoints.
 */
package org.opencv.android;

import android.os.Environment;

import org.opencv.core.CvType;
import org.opencv.core.DMatch;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDMatch;
import org.opencv.core.MatOfKeyPoint;
import org.opencv.features2d.DescriptorExtractor;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.FeatureDetector;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class ESignatureDetector {

    private String path = Environment.getExternalStorageDirectory() + "/baiduTTS/dst.jpg";
    private Mat gray_src;
    private Mat gray_dst = new Mat();
    private String TAG = "ESignatureDetector";

    public ESignatureDetector(){
        Mat dst = Imgcodecs.imread(path);
        Imgproc.cvtColor(dst, gray_dst, Imgproc.COLOR_BGR2GRAY);
    }

    /**
     * data is read row by row as 8-bit gray from the first pixel, so it should hold width*height
     * bytes.
     */
    public float detectEsign(byte[] data, int width, int height, String imgPath) {
        gray_src = new Mat(height, width, CvType.CV_8UC1);
        gray_src.put(0, 0, data);
        Imgcodecs.imwrite(imgPath, gray_src);
        Imgcodecs.imwrite(imgPath + "_dst.jpg", gray_dst);

        FeatureDetector fd = FeatureDetector.create(FeatureDetector.GRID_ORB);
        DescriptorExtractor extractor = DescriptorExtractor.create(DescriptorExtractor.ORB);
        MatOfKeyPoint mkp1 = new MatOfKeyPoint();
        MatOfKeyPoint mkp2 = new MatOfKeyPoint();
        Mat mat1 = new Mat();
        Mat mat2 = new Mat();
        fd.detect(gray_src, mkp1);
        fd.detect(gray_dst, mkp2);
        extractor.compute(gray_src, mkp1, mat1);
        extractor.compute(gray_dst, mkp2, mat2);

        System.out.println("test0>>>>：" + mkp1.size());
        System.out.println("test1>>>>：" + mkp2.size());
        if (!mkp1.size().empty() && !mkp2.size().empty()) {

            float variance = 0;
            DescriptorMatcher matcher = DescriptorMatcher.create(DescriptorMatcher.BRUTEFORCE_L1);
            MatOfDMatch matches = new MatOfDMatch();
            // Each source descriptor gets its nearest reference descriptor, so mats has one entry
            // per source descriptor.
            matcher.match(mat1, mat2, matches);
            DMatch[] mats = matches.toArray();

            // sum of squared distances of the matches within range, and their count
            int iaverage = 0;
            float fsum = 0;
            for (int n = 0; n < mats.length; n++) {
                if(mats[n].distance<=1000){
                    fsum = fsum + mats[n].distance * mats[n].distance;
                    iaverage++;
                }
            }

            // Only 21 to 56 close matches keep a score. For example, 30 close matches with a
            // squared sum of 50000 give 5000, and with 100 matches overall the result is
            // 5000/100000 = 0.05.
            if (iaverage <= 20 | iaverage > 56) {
                variance = 0;
            } else {
                variance = fsum / 10;
            }

            variance = variance/(mats.length*mats.length*10);
            return variance;

        } else {
            return 0;
        }



    }

}
