package net.norvira.apps.pcmanager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;

import net.norvira.apps.pcmanager.main.PCManager;

/**
 * Types lines at the program's prompt and gives back what it printed. PCManager.read() opens a
 * new reader at each call, so System.in hands out one line per read, as a person types them.
 */
public class Prompt {

	public static String type(String... lines) {
		return type(() -> new PCManager().run(), lines);
	}

	public static String type(Runnable program, String... lines) {
		byte[] data = (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
		InputStream in = new InputStream() {
			int pos = 0;

			@Override
			public int read() {
				return pos < data.length ? data[pos++] : -1;
			}

			@Override
			public int read(byte[] b, int off, int len) {
				if (pos >= data.length) {
					return -1;
				}
				int n = 0;
				while (n < len && pos < data.length && (n == 0 || data[pos - 1] != '\n')) {
					b[off + n++] = data[pos++];
				}
				return n;
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		System.setIn(in);
		System.setOut(new PrintStream(out, true));
		try {
			program.run();
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		oldOut.print(printed);
		return printed;
	}

	/** Deletes a file or a folder with all it holds, where it exists. */
	public static void delete(File f) throws IOException {
		if (f.exists()) {
			Files.walk(f.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
	}

	/** Writes an executable shell script that creates the file it is named for. */
	public static File script(String writes) throws IOException {
		File script = new File(writes + ".sh").getAbsoluteFile();
		Files.writeString(script.toPath(), "#!/bin/sh\necho started > " + writes + "\n");
		script.setExecutable(true);
		new File(writes).delete();
		return script;
	}

	/** Waits up to five seconds for a file that a started program writes. */
	public static boolean appears(String name) throws InterruptedException {
		for (int i = 0; i < 50 && !new File(name).exists(); i++) {
			Thread.sleep(100);
		}
		return new File(name).exists();
	}
}
