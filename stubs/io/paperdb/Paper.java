// Stand-in for Paper (io.paperdb), served by no registry here: the members called; books kept in memory.
package io.paperdb;

import android.content.Context;

import java.util.HashMap;

public class Paper {

	private static final HashMap<String, Book> books = new HashMap<>();

	public static void init(Context context) {
		books.clear();
	}

	public static Book book() {
		return book("default");
	}

	public static Book book(String name) {
		return books.computeIfAbsent(name, key -> new Book());
	}

	public static class Book extends HashMap<String, Object> {

		public <T> T read(String key) {
			return read(key, null);
		}

		public <T> T read(String key, T defaultValue) {
			return (T) getOrDefault(key, defaultValue);
		}

		public void write(String key, Object value) {
			put(key, value);
		}
	}
}
