package nativeengine;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native game engine (the game itself and its OpenGL renderer), which is not
 * rebuilt here. The Shadow* classes beside it answer every native method of the Java side: they
 * keep what Java hands over (each call with its arguments, texture pixels, stream file bytes, the
 * load count) and answer the engine's queries from the small state below, which starts at
 * "nothing pending". A test plays the engine by setting that state.
 */
public class Engine {

	public static class Texture {
		public final int width;
		public final int height;
		public final int[] pixels;

		Texture(int width, int height, int[] pixels) {
			this.width = width;
			this.height = height;
			this.pixels = Arrays.copyOf(pixels, width * height);
		}
	}

	// Java からの呼び出し (名前と引数)
	public static final List<Object[]> calls = new ArrayList<>();
	public static final Map<Integer, Texture> textures = new HashMap<>();
	public static final List<byte[]> mapFiles = new ArrayList<>();
	public static final List<byte[]> fishFiles = new ArrayList<>();
	public static int eventLoadCount;

	// エンジンの状態
	public static int isFlag;
	public static int lureLoad01;
	public static int mapLoadNo;
	public static int spBoatUse;
	public static int purchaseId;
	public static boolean isSound;
	public static float bgmVolume;
	public static float seVolume;
	public static final Deque<Integer> soundEvents = new ArrayDeque<>();
	public static final Deque<Integer> bgmEvents = new ArrayDeque<>();
	public static final Deque<Integer> bgmPauseEvents = new ArrayDeque<>();
	// Google Play 要求: {種類, ID, パラメータ}; 種類は PLAY_* の番号
	public static final List<int[]> playRequests = new ArrayList<>();
	public static final int PLAY_LOGIN = 0, PLAY_LOGOUT = 1, PLAY_ACHIEVEMENT = 2, PLAY_ALL_LEADERBOARD = 3,
			PLAY_LEADERBOARD = 4, PLAY_REPORT_ACHIEVEMENT = 5, PLAY_INCREMENT_ACHIEVEMENT = 6, PLAY_REPORT_SCORE = 7;

	static {
		reset();
	}

	public static void reset() {
		calls.clear();
		textures.clear();
		mapFiles.clear();
		fishFiles.clear();
		eventLoadCount = 0;
		isFlag = 0;
		lureLoad01 = 0;
		mapLoadNo = 0;
		spBoatUse = 0;
		purchaseId = 19;
		isSound = true;
		bgmVolume = -1;
		seVolume = -1;
		soundEvents.clear();
		bgmEvents.clear();
		bgmPauseEvents.clear();
		playRequests.clear();
	}

	static void call(String name, Object... args) {
		Object[] entry = new Object[args.length + 1];
		entry[0] = name;
		System.arraycopy(args, 0, entry, 1, args.length);
		calls.add(entry);
	}

	public static int count(String name) {
		return all(name).size();
	}

	// 最後の呼び出しの引数 (呼ばれていなければ null)
	public static Object[] last(String name) {
		List<Object[]> list = all(name);
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	public static List<Object[]> all(String name) {
		List<Object[]> list = new ArrayList<>();
		for (Object[] entry : calls) {
			if (entry[0].equals(name)) {
				list.add(Arrays.copyOfRange(entry, 1, entry.length));
			}
		}
		return list;
	}

	static byte[] read(FileDescriptor fd, long offset, long length) {
		try {
			FileInputStream in = new FileInputStream(fd);
			ByteBuffer buffer = ByteBuffer.allocate((int) length);
			in.getChannel().read(buffer, offset);
			return buffer.array();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static int poll(Deque<Integer> queue) {
		Integer value = queue.poll();
		return value == null ? -1 : value;
	}

	static int playRequest(int index, int kind) {
		return playRequests.get(index)[0] == kind ? 1 : 0;
	}
}
