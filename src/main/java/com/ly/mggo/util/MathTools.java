/*
 * Integer-first math for game code, with angles as whole degrees and trig results scaled by 10000
 * through the ANGLE table. sin folds any degree into 0..90 by quadrant before indexing that table,
 * cos maps onto sin, and tan divides the two. One static Random backs getRandom, which the column
 * quicksort also uses to pick pivots. All the sorts work in place on the caller's arrays.
 */
package com.ly.mggo.util;

import java.util.Random;

//数学工具，快速排序，根据两点求KA
public class MathTools {
	private static Random random = new Random();
	
	// 0~90度的正弦值，放大10000倍
	public static final int[] ANGLE = new int[]{
		0,
		175,
		349,
		523,
		698,
		872, //5
		1045,
		1219,
		1392,
		1564,
		1736,//10
		1908,
		2079,
		2250,
		2419,
		2588,//15
		2756,
		2924,
		3090,
		3256,
		3420,//20
		3584,
		3746,
		3907,
		4067,
		4226,//25
		4384,
		4540,
		4695,
		4848,
		5000,//30
		5150,
		5299,
		5446,
		5592,
		5736,//35
		5878,
		6018,
		6157,
		6293,
		6428,//40
		6561,
		6691,
		6820,
		6947,
		7071,//45
		7193,
		7314,
		7431,
		7547,
		7660,//50
		7771,
		7880,
		7986,
		8090,
		8192,//55
		8290,
		8387,
		8480,
		8572,
		8660,//60
		8746,
		8829,
		8910,
		8988,
		9063,//65
		9135,
		9205,
		9272,
		9336,
		9397,//70
		9455,
		9511,
		9563,
		9613,
		9659,//75
		9703,
		9744,
		9781,
		9816,
		9848,//80
		9877,
		9903,
		9925,
		9945,
		9962,//85
		9976,
		9986,
		9994,
		9998,
		10000//90
	};
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	public final static int getRandom(int min, int max){
		// Returns a value in [min, max] inclusive, swapping reversed bounds; >>> 1 clears the sign
		// bit so the remainder is never negative. E.g. getRandom(7, 3) uses span 5 and gives 3
		// plus 0..4.
		if (max == min)
			return min;
		if (max < min){			
			int temp = min;			
			min = max;	
			max = temp;	
		}
		try{
			min += (((random.nextInt()) >>> 1) % (max-min+1));
		}catch(Exception ex){
			ex.printStackTrace();
			min =-1;
		}
		return min;
	}
	
	public final static int getRandom(int max){
		return getRandom(0, max-1);
	}
	
	/**
	 * Returns the slope k at [0] and the intercept a at [1] of y = kx + a, or null when the points
	 * share an x or a y; e.g. (0,1),(2,5) gives k 2, a 1.
	 */
	public static double[] getKA(int x1, int y1, int x2, int y2){
		double tmp_nX = x2 - x1;
		double tmp_nY = y2 - y1;
		if (tmp_nX==0 || tmp_nY==0)
			return null;
		double[] result = new double[2];
		result[0] = tmp_nY / tmp_nX;
		result[1] = y1 - result[0] * x1;
		return result;
	}
	
	/**
	 * Converts to 16.16 fixed point, e.g. 3 becomes 196608; F2I shifts back and floors any
	 * fraction.
	 */
	public static int I2F(int x){
		return x << 16;
	}
	
	public static int F2I(int x){
		return x >> 16;
	}
	
	// 近似距离，避免开方
	public static final int getDistance(int x1, int y1, int x2, int y2){
		// Approximates the root of x²+y² as x+y minus 5/8 of the smaller leg, each shift flooring;
		// e.g. legs 10 and 10 give 20-5-2+1 = 14 against an exact 14.14.
		int x = Math.abs(x2-x1);
		int y = Math.abs(y2-y1);
		int d = Math.min(x, y);
		return (x+y-(d>>1)-(d>>2)+(d>>3));
	}
	
	public static final double getDistance(double x1, double y1, double x2, double y2){
		double x = Math.abs(x2-x1);
		double y = Math.abs(y2-y1);
		return Math.sqrt(x*x+y*y);
	}
	// 整数逐位开方
	public static final int sqrt(int value) {
		 // Bit-by-bit integer root that builds the result from bit 10 down, so results top out at
		 // 2047; e.g. 16 returns 4, and negatives return 0.
		 int k = 1 << 20;
		 int sqrt = 0;
		 while (k != 0) {
		  int tmp = sqrt + k;
		  sqrt >>= 1;
		  if (tmp <= value){
			  value -= tmp;
			  sqrt += k;
		  }
		  k >>= 2;
		 }
		 return sqrt;
	}
	///////////////////////////////////////////////////////////////////////////////////////
	// 排序方法一：原始选择排序
	///////////////////////////////////////////////////////////////////////////////////////
	public static void sort(final int[] array, boolean isSmalltoLarge){	
		int temp;
		if (isSmalltoLarge) {
			for (int i = 0; i < array.length; i++) {
				for (int j = i + 1; j < array.length; j++) {
					if (array[i] > array[j]) {
						temp = array[i];
						array[i] = array[j];
						array[j] = temp;
					}
				}
			}
		} else {
			for (int i = 0; i < array.length; i++) {
				for (int j = i + 1; j < array.length; j++) {
					if (array[i] < array[j]) {
						temp = array[i];
						array[i] = array[j];
						array[j] = temp;
					}
				}
			}
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////
	// 排序方法二：基于二维数组的快速排序
	///////////////////////////////////////////////////////////////////////////////////////
	public static void sort(final int[][] array, int in){
		// Sorts the columns by row in: swap moves a whole column across every row, so all rows
		// must be at least as long as array[in].
		qsort(array, in, 0,array[in].length-1);
	}
	
	private static void swap(int[][] array,int in, final int i, final int j){
		for (int k=0; k<array.length; k++){	
			int temp = array[k][i];
			array[k][i] = array[k][j];	
			array[k][j] = temp;
		}
	}
	
	/**
	 * Lomuto partition with a random pivot parked at end; elements <= pivot are gathered before
	 * store, and the pivot lands at store, its final position.
	 */
	private static int partition(final int[][] array, int in,final int begin, final int end){	
		int index = getRandom(begin, end);
		int pivot = array[in][index];
		int store,i;
		swap(array,in,index, end);
		store = begin;
		for (i = begin; i < end; i++) {
			if (array[in][i] <= pivot) {
				swap(array,in,store, i);
				store++;
			}
		}
		swap(array,in,store, end);
		return (store);
	}
		
	private static void qsort(final int[][] array, int in,final int begin, final int end){
		if (end > begin) {
			int index = partition(array,in, begin, end);
			qsort(array, in,begin, index - 1);
			qsort(array,in,index + 1, end);
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////
	// 排序方法三：基于一维数组的快速排序
	///////////////////////////////////////////////////////////////////////////////////////
	public static final void quickSort(int[] data, boolean smallToBig) {
		int low = 0;
		int high = data.length - 1;
		quickSort(data, low, high, smallToBig);
	}

	private static final void quickSort(int[] data, int low, int high,
			boolean smallToBig) {
		if (low < high) {
			int pivot = partition(data, low, high, smallToBig);

			quickSort(data, low, pivot - 1, smallToBig);
			quickSort(data, pivot + 1, high, smallToBig);
		}
	}

	/**
	 * Takes data[low] as the pivot, moves each element that comes strictly before it in the chosen
	 * order to just after low, then swaps the pivot to pos.
	 */
	private static final int partition(int[] data, int low, int high,
			boolean smallToBig) {
		int pos = low;
		int pivot = data[pos];

		for (int i = low + 1; i <= high; ++i) {
			if (smallToBig) {
				if (data[i] < pivot) {
					++pos;

					swapData(data, pos, i);

				}
			} else {
				if (data[i] > pivot) {
					++pos;
					swapData(data, pos, i);
				}
			}
		}

		swapData(data, low, pos);

		return pos;
	}

	private static final void swapData(int[] data, int i, int j) {
		int tmp = data[i];

		data[i] = data[j];

		data[j] = tmp;
	}
	
	/**
	 * Folds negatives into 0..359 first, e.g. -30 becomes 330, then mirrors by quadrant: 120 reads
	 * ANGLE[60] = 8660, and 330 gives -ANGLE[30] = -5000.
	 */
	public static int sin(int value){
		if (value < 0){
			value = (-1*value)%360;
			value = 360-value;
		}
		if (value >= 360)
			value = value%360;
		if (value <= 90)
			return ANGLE[value];
		if (value > 90 && value <= 180)
			return ANGLE[90-(value-90)];
		if (value > 180 && value <= 270)
			return -ANGLE[value-180];
		return -ANGLE[360-value];
	}
	
	/**
	 * Maps each quadrant onto sin, e.g. 120 gives -sin(30) = -5000 and 240 gives sin(210) = -5000.
	 */
	public static int cos(int value){
		if (value < 0){
			value = (-1*value)%360;
			value = 360-value;
		}
		if (value >= 360)
			value = value%360;
		if (value <= 90)
			return sin(90-value);
		if (value > 90 && value <= 180)
			return -sin(value-90);
		if (value > 180 && value <= 270)
			return sin(270-(value-180));
		return -sin(360-(value-270));
	}
	
	/**
	 * Divides two scaled values, so the result is unscaled and truncated: tan(45) is 1, tan(30) is
	 * 0, and 90 or 270 divides by zero and throws ArithmeticException.
	 */
	public static int tan(int value){
		return sin(value)/cos(value);	
	}
}
