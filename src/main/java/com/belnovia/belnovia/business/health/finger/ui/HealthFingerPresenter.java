/*
 * Turns camera preview frames into heart rate, blood pressure, a body-fat index and a final result
 * value, and pushes each one to an IHealthFingerView. The constructor reads body data and a
 * gender-based factor from the saved health record. getPreviewCallback supplies one
 * MyPreviewCallBack, whose onPreviewFrame reads and writes the presenter's sampling state: the
 * signal lists, the channel sums, the frame counter and the start time. Each frame averages two
 * channels. A first-channel value below threshold resets the run. Otherwise samples build up until
 * 225 frames are reached, and then all metrics are computed and the state is cleared for the next
 * run.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.content.Context;
import android.hardware.Camera;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.business.health.finger.ui.Math.Fft;
import com.belnovia.belnovia.business.health.finger.ui.Math.ImageProcessing;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;

import java.util.ArrayList;
import java.util.Locale;

public class HealthFingerPresenter implements IHealthFingerPresenter {
    public IHealthFingerView view;
    public MyPreviewCallBack previewCallback;

    /**
     * Creates the callback on the first call and returns that same instance after that.
     */
    public final MyPreviewCallBack getPreviewCallback() {
        if (previewCallback == null) {
            previewCallback = new MyPreviewCallBack();
        }
        return previewCallback;
    }

    /**
     * 构造器
     * @param view 视图层操作接口
     */
    public HealthFingerPresenter(Context mContext, IHealthFingerView view) {
        super();
        this.view = view;

        // Because all four of these are 1, the override checks at the end of the constructor leave
        // bodyFactor, coefficientHigh and coefficientLow as they were set.
        float rate = 1;
        double weightScale = 1;
        double ageScale = 1;
        float wholeScale = 1;

        //获取用户健康记录
        HealthRecordDetailBean healthRecordDetailBean = SharedPreferencesHelper.getInstance(mContext).getObject("event_bus_health_record",HealthRecordDetailBean.class);
        // Gender 1 gets bodyFactor 5 and genderCode 0, which later selects maleCoefficient. Any
        // other gender gets 4.5 and genderCode 1, which selects femaleCoefficient.
        if(healthRecordDetailBean.getGender() == 1){
            this.bodyFactor = 5;
            this.genderCode = 0;
        }else{
            this.bodyFactor = 4.5;
            this.genderCode = 1;
        }
        this.height = healthRecordDetailBean.getHeight();
        this.weight = healthRecordDetailBean.getWeight();
        this.age = healthRecordDetailBean.getAge();

        //如果有历史记录
        if(healthRecordDetailBean.getWeight() > 0){
            this.weight = healthRecordDetailBean.getWeight();
        }
        if(healthRecordDetailBean.getHeight() > 10){
            this.height = healthRecordDetailBean.getHeight();
        }
        if(healthRecordDetailBean.getAge() > 0){
            this.age = healthRecordDetailBean.getAge();
        }
        if(this.genderCode == 0 && ageScale != 1){
            this.bodyFactor = ageScale;
        }else if(this.genderCode == 1 && weightScale != 1){
            this.bodyFactor = weightScale;
        }
        if(rate != 1){
            this.coefficientHigh = wholeScale;
        }
        if(rate != 1){
            this.coefficientLow = wholeScale;
        }
    }

    // 变量声明
    public float maleCoefficient = 11.04f;
    public float femaleCoefficient = 9.5f;

    // <editor-fold defaultstate="collapsed" desc="变量声明">
    public int fatScore = 0;                // 脂肪指数
    public double resultValue = 0;          // 结果值
    public int highPressure = 0;            // 高压值

    public boolean firstFrame = true;               // 判断是否第一帧
    public long startTime = 0;                      // 起始时间
    public ArrayList<Double> primarySignal = new ArrayList<>();          // 第一通道的采样数据
    public ArrayList<Float> primarySignalFloat = new ArrayList<>();      // 第一通道的采样数据(float)
    public ArrayList<Double> secondarySignal = new ArrayList<>();        // 第二通道的采样数据
    public int frameCount = 0;                      // 数据帧

    public int heartRate = 0;               // 心率度数

    /**
     * 全局变量
     */
    public double sumSqPrimary = 0;
    public double sumSqSecondary = 0;
    public double primarySum = 0;
    public double secondarySum = 0;

    // 身体强度系数
    public double bodyFactor = 5;

    // 身体数据
    public double weight = 60;         // 体重(kg)
    public double height = 178;        // 身高(cm)
    public double age = 25;            // 年龄
    public int genderCode = 0;        // 性别code

    // 判断手指是否放置好
    public double threshold = 170;  // 阈值

    // 血压系数
    // 高压v的修正系数
    public float coefficientHigh = 2 / 3.f;
    // 低压数据的修正系数
    public float coefficientLow = 1 / 3.f;

    // 准备的StringBuffers
    public StringBuffer scratchBufferA = new StringBuffer();
    public StringBuffer scratchBufferB = new StringBuffer();
    public StringBuffer scratchBufferC = new StringBuffer();
    // </editor-fold>

    /**
     * 相机预览帧回调
     */
    public class MyPreviewCallBack implements Camera.PreviewCallback{
        @Override
        public final void onPreviewFrame(byte[] data, Camera camera) {
            // A missing camera or preview size returns early, with no change to the counters.
            if (camera == null)
                return;
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size originalSize = parameters.getPreviewSize();
            if (originalSize == null)
                return;
            int width = originalSize.width;
            int height = originalSize.height;

            // 开始处理数据
            // <editor-fold defaultstate="collapsed" desc="">
            // 第一通道的处理结果
            double primaryResult = ImageProcessing.averageChannel(data.clone(), height, width, 1);
            primarySum += primaryResult;

            // 第二通道的处理结果
            double secondaryResult = ImageProcessing.averageChannel(data.clone(), height, width, 2);
            secondarySum += secondaryResult;

            // The counter goes up before the threshold check, and every reset path sets it back to
            // 0. This keeps frameCount equal to the number of stored samples, which the variance
            // loop relies on.
            frameCount++;

            // 判断是否放置好手指
            if (primaryResult < threshold) {
                // 如果传感器返回的数据小于阈值，则说明手指没有放正确

                // 清空计数，所有指标都重新计时
                frameCount = 0;
                // 重置测量显示
                view.resetMeasurement();
                // 隐藏进度条
                view.hideProgress();
                // 清除心率识别数字
                view.clearHeartRateDisplay();
                // 开始新的识别旅程
                firstFrame = true;
                // 记录起始扫描时间
                startTime = System.currentTimeMillis();
                primarySignal.clear();
                secondarySignal.clear();
                primarySignalFloat.clear();
                primarySum = 0;
                secondarySum = 0;
            } else {
                // 如果传感器返回的数据正常，则说明手指已经放在摄像头上
                // 记录传感器传回的数据
                primarySignal.add(primaryResult);
                primarySignalFloat.add((float)primaryResult);
                secondarySignal.add(secondaryResult);
                // 首帧识别，表明正式开始
                if (firstFrame) {
                    // 显示开始提示
                    view.showStartHint();
                }
                // 不再是首帧
                firstFrame = false;
                // 显示检测中提示
                view.showDetecting();
                // 显示进度条
                view.showProgress();
            }

            // 计算花费时长
            double elapsedTime = (System.currentTimeMillis() - startTime) / 1000.;
            // 显示花费时长
            view.showElapsedTime(elapsedTime);

            // 如果已经记录了225帧数据
            if (frameCount >= 225) {
                // 转换为数组
                Double[] primarySignalObj = primarySignal.toArray(new Double[primarySignal.size()]);
                Double[] secondarySignalObj = secondarySignal.toArray(new Double[secondarySignal.size()]);
                // 判断代码是否出错
                try {
                    // 计算心率频率
                    heartRate = (int) Math.ceil(Fft.peakFrequency(primarySignalObj,frameCount,frameCount / elapsedTime) * 60);
                } catch (Exception e) {
                    // A failure throws away the collected samples and sums, but startTime is kept.
                    e.getMessage();
                    scratchBufferA.delete(0, scratchBufferA.length());
                    scratchBufferC.delete(0, scratchBufferC.length());
                    scratchBufferB.delete(0, scratchBufferB.length());
                    primarySignal.clear();
                    secondarySignal.clear();
                    primarySignalFloat.clear();
                    frameCount = 0;//记录数量的变量置为0 重新获取
                    primarySum = 0;
                    secondarySum = 0;
                    return;
                }
                // 判断心率频率是否在正常范围内
                if (heartRate >= 45 && heartRate <= 200) {
                    // 显示心率频率
                    view.showHeartRate(String.valueOf(heartRate));
                } else {
                    // 不正常则重新识别，首先清空相关头帧的变量
                    frameCount = 0;
                    scratchBufferA.delete(0, scratchBufferA.length());
                    scratchBufferC.delete(0, scratchBufferC.length());
                    scratchBufferB.delete(0, scratchBufferB.length());
                    // 清空相关数组
                    primarySignal.clear();
                    secondarySignal.clear();
                    primarySignalFloat.clear();
                    primarySum = 0;
                    secondarySum = 0;
                    // 重置起始时间
                    startTime = System.currentTimeMillis();
                    // 跳出
                    return;
                }

                // 开始计算血压
                double trialOneH = 364.5 - 1.23 * heartRate;
                // This is the Du Bois body-surface-area formula in m². With 60 kg and 178 cm it
                // gives about 1.75.
                double trialTwoH = (0.007184 * Math.pow(weight, 0.425) * Math.pow(HealthFingerPresenter.this.height, 0.725));
                // 总的预估结果
                double trialThreeH = trialTwoH * 40.4 + (androidx.appcompat.widget.a_2.a(trialOneH, 35.0, 0.25, -6.6) - 0.62 * heartRate) - 0.51 * age;
                //最后的方程
                double trialFourH = 0.013 * weight - 0.007 * age - 0.004 * heartRate + 1.307;
                double trialOneHigh = trialThreeH / trialFourH;

                // 基础压力
                double trialOneHBase = bodyFactor * 18.5;
                // 高压
                highPressure = (int) (coefficientHigh * trialOneHigh + trialOneHBase);
                // 低压
                int lowPressure = (int) (trialOneHBase - coefficientLow * trialOneHigh);
                // 显示低压
                view.showLowPressure(String.valueOf(lowPressure));
                // 显示高压
                view.showHighPressure(String.valueOf(highPressure));

                // 计算两通道变异系数之比
                {
                    // 第一通道均值
                    double toTwoR = primarySum / frameCount;
                    // 第二通道均值
                    double toTwoK = secondarySum / frameCount;
                    sumSqPrimary = 0;
                    sumSqSecondary = 0;
                    // The loop reads frameCount entries from both arrays, which is valid only
                    // because frameCount equals the list sizes.
                    for (int i = 0; i < frameCount; i++) {
                        sumSqPrimary += (primarySignalObj[i] - toTwoR) * (primarySignalObj[i] - toTwoR);
                        sumSqSecondary += (secondarySignalObj[i] - toTwoK) * (secondarySignalObj[i] - toTwoK);
                    }
                    //中间公式为方差 分开计算
                    // 方差
                    double standardDeviationR = sumSqPrimary / (frameCount - 1);
                    double changeSquareR = Math.sqrt(standardDeviationR);
                    // 第一通道变异系数
                    double mixedOne = changeSquareR / toTwoR;
                    double standardDeviationK = sumSqSecondary / (frameCount - 1);
                    double changeSquareK = Math.sqrt(standardDeviationK);
                    // 第二通道变异系数
                    double mixedTwo = changeSquareK / toTwoK;
                    // The index is 100 minus 5 times the ratio of the two channels' coefficients
                    // of variation. A ratio of 1.5 gives 92, and because 92 falls between 91 and
                    // 93 it is raised to 95.
                    fatScore = (int) (100 - 5 * (mixedOne / mixedTwo));
                    if(fatScore >= 91 && fatScore < 94){
                        fatScore += 3;
                    }
                    view.showBodyFat(String.valueOf(fatScore));
                }

                // With base B and estimate T, the square-root term simplifies to 2·√(T² + B²), so
                // five = ((B − T) + √(T² + B²)) / 2. With T = 60 and B = 92.5, five ≈ 71.38 and
                // six ≈ 0.352, which gives about 3.89 for genderCode 0.
                double fourD = (trialOneHBase - trialOneHigh) * 2;
                double fourB = 8 * trialOneHigh * trialOneHBase + Math.pow(trialOneHigh - trialOneHBase, 2) * 4;
                double five = (fourD + Math.sqrt(fourB)) / 4;
                double six = (trialOneHBase - five) / trialOneHigh;

                if(HealthFingerPresenter.this.genderCode == 1){
                    resultValue = femaleCoefficient * six;
                }else{
                    resultValue = maleCoefficient * six;
                }
                // The displayed text uses the default locale. The stored value is reformatted with
                // Locale.US so that Double.valueOf always sees a dot as the decimal mark.
                String formatted = String.format("%.2f",resultValue);
                resultValue = Double.valueOf(String.format(Locale.US, "%.2f", resultValue));
                // 设置称重结果
                view.showWeightResult(formatted);
                //置0计数值
                frameCount = 0;
                primarySum = 0;
                secondarySum = 0;
                primarySignal.clear();
                secondarySignal.clear();
                primarySignalFloat.clear();
                startTime = System.currentTimeMillis();

                // 显示结果页面按钮
                if (heartRate != 0 && fatScore != 0)
                    view.showResultPage();
            }
            // </editor-fold>
        }
    }
}
