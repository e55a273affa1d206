/*
 * A 3x3 float matrix stored in column-major order in a nine-element array, with element (r,c) at
 * index r + 3c. Each operation comes in a pair: a ...This form changes the matrix in place and
 * returns it for chaining, and a form without the suffix copies the matrix first and then applies
 * the in-place version to the copy.
 */
package com.tordezo.math;

public class Matrix3x3
{
	public static final Matrix3x3 IDENTITY = new Matrix3x3();
	private float[] values;

	public Matrix3x3()
	{
		values = new float[9];
		values[0] = 1f;
		values[4] = 1f;
		values[8] = 1f;
	}
	
	public Matrix3x3(Matrix3x3 m)
	{
		values = new float[9];
		System.arraycopy(m.values, 0, values, 0, 9);
	}

	/**
	 * Arguments are given row by row but stored column by column, so v01 (row 0, column 1) lands
	 * at index 3.
	 */
	public Matrix3x3(float v00, float v01, float v02, 
					 float v10, float v11, float v12, 
					 float v20, float v21, float v22)
	{
		values = new float[9];
		values[0] = v00;
		values[1] = v10;
		values[2] = v20;
		values[3] = v01;
		values[4] = v11;
		values[5] = v21;
		values[6] = v02;
		values[7] = v12;
		values[8] = v22;
	}
	
	/**
	 * The given array is kept, not copied, so later changes to it show up in this matrix.
	 */
	public Matrix3x3(float[] values)
	{
		this.values = values;
	}
	
	public Matrix3x3 mulThis(float value)
	{
		for (int i = 0; i < 9; i++)
		{
			values[i] = values[i] * value;
		}
		return this;
	}

	public Matrix3x3 mul(float value)
	{
		return new Matrix3x3(this).mulThis(value);
	}
	
	/**
	 * Computes this × m, where entry (r,c) combines row r of this with column c of m, and c runs
	 * in the outer loop so v fills in column-major order.
	 */
	public Matrix3x3 mul(Matrix3x3 m)
	{
		int index = 0;
		float[] v = new float[9];
		
		for (int c = 0; c < 3; c++)
		{
			for (int r = 0; r < 3; r++)
			{				
				v[index++] = getRow(r).dot(m.getColumn(c));
			}
		}
		
		return new Matrix3x3(v);
	}
	
	public Vector3 getRow(int row)
	{
		return new Vector3(values[row], values[row + 3], values[row + 6]);
	}
	
	public Vector3 getColumn(int column)
	{
		int index = column * 3;		
		return new Vector3(values[index], values[index + 1], values[index + 2]);
	}
	
	public Matrix3x3 addToThis(Matrix3x3 m)
	{
		for (int i = 0; i < 9; i++)
		{
			values[i] += m.values[i];
		}
		
		return this;
	}

	public Matrix3x3 add(Matrix3x3 m)
	{
		return new Matrix3x3(this).addToThis(m);
	}
	
	public Matrix3x3 subFromThis(Matrix3x3 m)
	{
		for (int i = 0; i < 9; i++)
			values[i] -= m.values[i];
		return this;
	}

	public Matrix3x3 sub(Matrix3x3 m)
	{
		return new Matrix3x3(this).subFromThis(m);
	}
}
