/*
 * Extracts ZIP entries from a stream or a file into a directory, either all of them or only those
 * whose names start with a prefix, and builds ZIP archives from a file or a directory tree. Each
 * extract method makes the target path end in "/" and loops over entries with ZipInputStream. Each
 * destination is checked by resolveEntryPath, and writeZipEntry then reads from the stream, which
 * is positioned at that entry, to create folders and copy bytes. zipFiles walks its sources
 * through the recursive addFileToZip, which stores .mp3 files uncompressed using a CRC from
 * computeCrc32.
 */
package com.app.widget;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * ZIP文件处理的辅助类
 */
public final class ZipUtils {
	/**
	 * 从输入流循环读取ZIP数据,把名称以prefix开头的条目解压到目标目录.
	 * 主要用在从jar或zip中提取某个文件夹下的文件的情况.
	 * 
	 * @param is
	 *            输入流
	 * @param prefix
	 *            只解压名称以该前缀开头的条目
	 * @param desDirPath
	 *            解压到该目录
	 * @param forceUpdate
	 *            true表示如果存在同名文件,则替换,否则跳过
	 * @return 解压了多少个文件
	 */
	public static int extractMatchingFromStream(InputStream is,
			String prefix, String desDirPath, boolean forceUpdate)
			throws IOException {
		// The trailing slash lets desDirPath + entryName form a path, e.g. "out" and "a.txt" give
		// "out/a.txt" rather than "outa.txt"; backslashes are swapped only for the test, so "out\"
		// gets no extra slash.
		if (!desDirPath.replace('\\', '/').endsWith("/")) {
			desDirPath += "/";
		}
		int count = 0;
		ZipInputStream zipIn = null;
		try {
			zipIn = new ZipInputStream(is);
			ZipEntry entry = null;
			while ((entry = zipIn.getNextEntry()) != null) {
				String entryName = entry.getName();
				// This is a plain string match, so prefix "res/" matches both "res/a.png" and the
				// "res/" directory entry itself.
				if (entryName.startsWith(prefix)) {
					writeZipEntry(zipIn, entry,
							resolveEntryPath(desDirPath, entryName),
							forceUpdate);
					// The count also includes directory entries and files skipped because they
					// exist while forceUpdate is false, since writeZipEntry returns normally in
					// those cases.
					count++;
				}
			}
		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
		}
		return count;
	}

	/**
	 * 计算条目的目标路径,并确认它位于目标目录之内.
	 */
	private static String resolveEntryPath(String desDirPath, String entryName)
			throws IOException {
		File baseDir = new File(desDirPath).getCanonicalFile();
		// Canonical paths resolve ".." and symbolic links, e.g. base "/out/" with entry "../x"
		// becomes "/x", which fails the check below.
		File target = new File(desDirPath + entryName).getCanonicalFile();
		String basePath = baseDir.getPath();
		if (!basePath.endsWith(File.separator)) {
			// Without the trailing separator, a target such as "/out2/x" would pass as lying
			// inside "/out".
			basePath += File.separator;
		}
		if (!target.equals(baseDir) && !target.getPath().startsWith(basePath)) {
			throw new IOException("Zip entry is outside of the target dir: "
					+ entryName);
		}
		// The uncanonicalized path is returned; only the check uses the canonical form.
		return desDirPath + entryName;
	}

	public static int extractMatchingFromFile(String zipPath, String prefix,
			String desDirPath, boolean forceUpdate) throws IOException {
		if (!desDirPath.replace('\\', '/').endsWith("/")) {
			desDirPath += "/";
		}
		File zipFile = new File(zipPath);
		int count = 0;
		ZipInputStream zipIn = null;
		try {
			zipIn = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry = null;
			while ((entry = zipIn.getNextEntry()) != null) {
				String entryName = entry.getName();
				if (entryName.startsWith(prefix)) {
					writeZipEntry(zipIn, entry,
							resolveEntryPath(desDirPath, entryName),
							forceUpdate);
					count++;
				}
			}
		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
		}
		return count;
	}

	/**
	 * Reads the whole file once just for the checksum, because a STORED entry needs its CRC before
	 * putNextEntry, and the data is then read a second time.
	 */
	private static long computeCrc32(File f) throws IOException {
		CRC32 crc32 = new CRC32();
		BufferedInputStream ins = new BufferedInputStream(new FileInputStream(
				f));
		try {
			int len;
			byte[] buf = new byte[1024];
			while ((len = ins.read(buf)) != -1) {
				crc32.update(buf, 0, len);
			}
		} finally {
			ins.close();
		}
		return crc32.getValue();
	}

	// 解压功能
	public static void extractAllFromStream(InputStream is, String desDirPath,
			boolean forceUpdate) throws IOException {
		if (!desDirPath.replace('\\', '/').endsWith("/")) {
			desDirPath += "/";
		}
		ZipInputStream zipIn = null;
		try {
			zipIn = new ZipInputStream(is);
			ZipEntry entry = null;
			while ((entry = zipIn.getNextEntry()) != null) {
				writeZipEntry(zipIn, entry,
						resolveEntryPath(desDirPath, entry.getName()),
						forceUpdate);
			}
		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
		}
	}

	// 文件压缩
	private static void addFileToZip(String rootPath, String path,
			ZipOutputStream zis) throws IOException {
		if (zis != null) {
			File file = new File(rootPath + path);
			if (file.isFile()) {
				ZipEntry entry = new ZipEntry(path);
				FileInputStream fis = new FileInputStream(file);
				try {
					int len = 0;
					// mp3文件不压缩,直接存储
					if (file.getName().toLowerCase().endsWith(".mp3")) {
						entry.setCrc(computeCrc32(file));
						entry.setMethod(ZipEntry.STORED);
						entry.setCompressedSize(file.length());
					}
					zis.putNextEntry(entry);
					byte[] buffer = new byte[4096];
					while ((len = fis.read(buffer)) != -1) {
						zis.write(buffer, 0, len);
					}
				} finally {
					fis.close();
				}
				zis.closeEntry();
			} else {
				// Child entry names are joined with File.separator, so on Windows the stored names
				// contain backslashes.
				String fileList[] = file.list();
				// 如果目录为空,则添加一个目录
				if (0 < fileList.length) {
					for (int i = 0; i < fileList.length; i++) {
						addFileToZip(rootPath, path + File.separator
								+ fileList[i], zis);
					}
				} else {
					// An empty directory would otherwise leave no trace, so an entry whose name
					// ends in a separator is written for it.
					zis.putNextEntry(new ZipEntry(path + File.separator));
					zis.closeEntry();
				}
			}
		}
	}

	public static void extractAllFromFile(String zipPath, String desDirPath,
			boolean forceUpdate) throws IOException {
		if (!desDirPath.replace('\\', '/').endsWith("/")) {
			desDirPath += "/";
		}
		File zipFile = new File(zipPath);
		ZipInputStream zipIn = null;
		try {
			zipIn = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry = null;
			while ((entry = zipIn.getNextEntry()) != null) {
				writeZipEntry(zipIn, entry,
						resolveEntryPath(desDirPath, entry.getName()),
						forceUpdate);
			}
		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
		}
	}

	/**
	 * 把ZipEntry的二进制内容写入到文件中.
	 * 
	 * @param zipInputStream
	 *            已经定位到正确的ZIP数据里面
	 */
	private static void writeZipEntry(ZipInputStream zipInputStream,
			ZipEntry entry, String filePath, boolean forceUpdate)
			throws IOException {
		{
			// 创建文件夹; a directory entry creates the folder itself
			final File folder = entry.isDirectory() ? new File(filePath) : new File(new File(filePath).getParent());
			// The result of mkdirs is not checked; if folder creation fails, opening the file
			// below throws FileNotFoundException instead.
			folder.mkdirs();
		}

		final File file = new File(filePath);
		// With forceUpdate false an existing file is left untouched and the entry's data is
		// skipped by the next getNextEntry call. An existing folder is never replaced by a file.
		if (file.isFile()) {
			if (forceUpdate) {
				// The old file is removed and recreated, and the FileOutputStream below then
				// writes the new content into it from the start.
				file.delete();
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				return;
			}
		}
		FileOutputStream fileOutputStream = null;
		try {
			// The folders are already created above, and a directory entry needs no data, so it
			// returns here.
			if (entry.isDirectory()) {
				return;
			}
			fileOutputStream = new FileOutputStream(file);
			final byte[] buffer = new byte[4096];
			int length = 0;
			// ZipInputStream::read等同于InputStream::read,每次读不到4096的数据也正常,下次接着读就是了
			while (-1 != (length = zipInputStream.read(buffer))) {
				fileOutputStream.write(buffer, 0, length);
			}
		} catch (FileNotFoundException e) {
			// The file could not be opened, so nothing was written to remove.
			throw e;
		} catch (IOException e) {
			// A partly written file is removed, and the caller does not count the entry.
			file.delete();
			throw e;
		} finally {
			if (null != fileOutputStream) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void zipFiles(String srcPath, String desPath,
			boolean recursion) throws IOException {
		// The destination is created before the source is examined, so a failure during the walk
		// leaves a partly written archive behind.
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(desPath));
		try {
			File file = new File(srcPath);
			// With recursion the children become top-level entries, e.g. "/data/pics" gives
			// "a.jpg"; without it a directory is still walked, but its name is kept, giving
			// "pics/a.jpg".
			if (recursion && !file.isFile()) {
				File[] fileList = file.listFiles();
				for (File f : fileList) {
					addFileToZip(f.getParent() + File.separator, f.getName(), zos);
				}
			} else {
				addFileToZip(file.getParent() + File.separator, file.getName(), zos);
			}
			// finish writes the central directory, and without it the archive cannot be read;
			// close then also releases the file.
			zos.finish();
		} finally {
			zos.close();
		}
	}
}
