/*
 * Checks ProgressFilterStream's file and URL loaders against a RecordingMonitor. Each expects
 * begin with the byte total, one worked call and one percentage subTask per read, and done when
 * the stream ends or opening fails. Files are written fresh into a JUnit temporary directory.
 */
package com.ixrorex.ui.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgressFilterStreamTest {

	@TempDir
	Path dir;

	private RecordingMonitor monitor = new RecordingMonitor();

	/**
	 * Writes size bytes of 'x' to the same file name each time, replacing any earlier content.
	 */
	private File write(int size) throws IOException {
		byte[] bytes = new byte[size];
		Arrays.fill(bytes, (byte) 'x');
		return Files.write(dir.resolve("data.txt"), bytes).toFile();
	}

	@Test
	void everyByteReadIsCountedOnce() throws IOException {
		File file = write(1000);
		// A 600-byte buffer over 1000 bytes gives two reads, of 600 and then 400.
		byte[] buffer = new byte[600];
		int total = 0;
		try (InputStream in = ProgressFilterStream.loadFileToInputStream(file, monitor)) {
			for (int n; (n = in.read(buffer)) != -1;) {
				total += n;
			}
		}
		assertEquals(1000, total);
		// 600 of 1000 gives 600 * 100 / 1000 = 60%, and the second read gives 100%.
		assertEquals(List.of("begin 1000", "worked 600", "Loaded 600 of 1000 bytes (60%)", "worked 400",
				"Loaded 1000 of 1000 bytes (100%)", "done"), monitor.calls);
	}

	@Test
	void loadFileReadsTheWholeContent() throws IOException {
		File file = write(20000);
		try (BufferedReader reader = new BufferedReader(ProgressFilterStream.loadFile(file, monitor))) {
			// The file has no line terminator, so all 20000 characters come back as one line.
			assertEquals(20000, reader.readLine().length());
		}
		assertEquals(20000, monitor.worked);
		// Only the tail is checked, because the reader and decoder choose the read sizes and thus
		// the number of worked calls.
		assertEquals("Loaded 20000 of 20000 bytes (100%)", monitor.calls.get(monitor.calls.size() - 2));
		assertEquals("done", monitor.calls.get(monitor.calls.size() - 1));
	}

	@Test
	void aMissingFileThrows() {
		File missing = dir.resolve("missing.txt").toFile();
		assertThrows(FileNotFoundException.class, () -> ProgressFilterStream.loadFile(missing, monitor));
	}

	@Test
	void loadURLReadsTheContentAgainstItsLength() throws Exception {
		URL url = write(300).toURI().toURL();
		try (Reader reader = ProgressFilterStream.loadURL(url, monitor)) {
			// Every byte is ASCII 'x', so 300 characters transferred means 300 bytes read.
			assertEquals(300, reader.transferTo(Writer.nullWriter()));
		}
		assertEquals(List.of("begin 300", "worked 300", "Loaded 300 of 300 bytes (100%)", "done"), monitor.calls);
	}

	@Test
	void aFailingURLFinishesTheMonitorAndThrows() throws Exception {
		URL url = dir.resolve("missing.txt").toUri().toURL();
		assertThrows(FileNotFoundException.class, () -> ProgressFilterStream.loadURL(url, monitor));
		// Opening fails before any begin, yet the monitor is still told done.
		assertEquals(List.of("done"), monitor.calls);
	}
}
