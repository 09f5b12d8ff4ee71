/*
 * Gathers one theme's render settings and raw image bytes into a ThemeData holder. create copies
 * the gyro, fade, mirror, original and depth values from a RenderObject, then reads six files at
 * paths made by string replacements on realThemeFile, filling three frame slots and three mask
 * slots. hasFrame and hasMask report whether a slot holds data, and getFrame and getMask return
 * it.
 */
package unnamed;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;

import java.io.File;
import java.io.FileInputStream;

public class ThemeBundles
{

	public static class ThemeData
	{

		/**
		 * Three fixed slots each; a slot stays null until its setter runs, and an index outside
		 * 0..2 throws ArrayIndexOutOfBoundsException in the accessors.
		 */
		public final byte[][] frames = new byte[3][];
		public final byte[][] masks = new byte[3][];
		public int depth;
		public float[] gyro;
		public boolean original;
		public boolean fadeMode;
		public boolean mirrorBack;
		public String themeFile;

		public ThemeData(ThemeBundles bundles){}

		public ThemeData(){}

		/**
		 * Returns the whole file as bytes, or null when the file is missing or reading throws; the
		 * buffer is sized from the file length cast to int.
		 */
		public static byte[] readFile(String string)
		{
			byte[] bArr = null;
			try
			{
				File file = new File(string);
				if (file.exists())
                {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    bArr = new byte[((int)file.length())];
                    fileInputStream.read(bArr);
                    fileInputStream.close();
                }
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return bArr;
		}

		public static ThemeData create(RenderObject renderObject, ThemesListObject themesListObject)
		{
			// Any exception below is printed and the partly filled holder is still returned, so
			// callers get whatever steps finished before the failure.
			ThemeData themeData = new ThemeData();
			try
			{
				// Cloned so later changes to the render object's gyro array do not reach this
				// holder.
				themeData.setGyro(renderObject.gyro.clone());
				themeData.setFadeMode(renderObject.fm);
				themeData.setMirrorBack(renderObject.mb);
				// each frame and mask lives in a file derived from the theme file path
				byte[] readFile = readFile(themesListObject.realThemeFile.replace(CipherFacade.decode(""), CipherFacade.decode("")));
				byte[] readFile2 = readFile(themesListObject.realThemeFile.replace(CipherFacade.decode(""), CipherFacade.decode("")));
				byte[] readFile3 = readFile(themesListObject.realThemeFile.replace(CipherFacade.decode(""), CipherFacade.decode("")));
				byte[] readFile4 = readFile(themesListObject.realThemeFile.replace(CipherFacade.decode(""), CipherFacade.decode("")));
				byte[] readFile5 = readFile(themesListObject.realThemeFile.replace(CipherFacade.decode(""), CipherFacade.decode("")));
				byte[] readFile6 = readFile(themesListObject.realThemeFile.replace(CipherFacade.decode(""), CipherFacade.decode("")));
				themeData.setOriginal(renderObject.original);
				themeData.setDepth(renderObject.depth);
				themeData.setThemeFile(themesListObject.realThemeFile);
				themeData.setFrame0(readFile);
				themeData.setFrame1(readFile2);
				themeData.setFrame2(readFile3);
				themeData.setMask0(readFile4);
				themeData.setMask1(readFile5);
				themeData.setMask2(readFile6);
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
			return themeData;
		}

		public void setFrame0(byte[] bArr)
		{
			this.frames[0] = bArr;
		}

		public float[] getGyro()
		{
			return this.gyro;
		}

		public void setFrame2(byte[] bArr)
		{
			this.frames[2] = bArr;
		}

		public byte[] getFrame(int i)
		{
			return this.frames[i];
		}

		public byte[] getMask(int i)
		{
			return this.masks[i];
		}

		public void setGyro(float[] fArr)
		{
			this.gyro = fArr;
		}

		/**
		 * A slot counts as present only when it holds at least one byte, so both a missing file
		 * (null) and an empty file read false.
		 */
		public boolean hasFrame(int i)
		{
			return this.frames[i] != null && this.frames[i].length > 0;
		}

		public void setMask1(byte[] bArr)
		{
			this.masks[1] = bArr;
		}

		public void setOriginal(boolean z)
		{
			this.original = z;
		}

		public boolean hasMask(int i)
		{
			return this.masks[i] != null && this.masks[i].length > 0;
		}

		public void setMask0(byte[] bArr)
		{
			this.masks[0] = bArr;
		}

		public void setMirrorBack(boolean z)
		{
			this.mirrorBack = z;
		}

		public void setFadeMode(boolean z)
		{
			this.fadeMode = z;
		}

		public void setDepth(int i)
		{
			this.depth = i;
		}

		public void setMask2(byte[] bArr)
		{
			this.masks[2] = bArr;
		}

		public void setThemeFile(String str)
		{
			this.themeFile = str;
		}

		public void setFrame1(byte[] bArr)
		{
			this.frames[1] = bArr;
		}
	}

}
