package playservices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Games services (sign-in, real-time rooms, leaderboards), which no
 * registry here serves and which is not rebuilt: one local player, opponents that send every
 * message back, and a leaderboard kept in memory while the app runs.
 */
public class GamesService {

	public interface Listener {
		void onSignedIn(Player player);
		void onRoomConnected(Room room);
		void onMessageReceived(Player sender, String data);
		void onDisconnected();
	}

	public static class Player {
		private final String id;
		private final String name;

		Player(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getId() {
			return id;
		}
		public String getName() {
			return name;
		}
	}

	public static class Room {
		private final String id;
		private final List<Player> participants;

		Room(String id, List<Player> participants) {
			this.id = id;
			this.participants = participants;
		}

		public String getId() {
			return id;
		}
		public List<Player> getParticipants() {
			return participants;
		}
	}

	public static class Score {
		private final String playerName;
		private final long score;
		private final int rank;

		Score(String playerName, long score, int rank) {
			this.playerName = playerName;
			this.score = score;
			this.rank = rank;
		}

		public String getPlayerName() {
			return playerName;
		}
		public long getScore() {
			return score;
		}
		public int getRank() {
			return rank;
		}
	}

	private final Player localPlayer = new Player("local-player", "Local Player");
	private final Map<Player, Long> bestScores = new LinkedHashMap<>();
	private Listener listener;
	private boolean signedIn;
	private Room room;
	private int rooms;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void signIn() {
		signedIn = true;
		if (listener != null) {
			listener.onSignedIn(localPlayer);
		}
	}

	/** The local player and minPlayers - 1 opponents matched to it. */
	public void createRoom(int minPlayers) {
		checkSignedIn();
		List<Player> participants = new ArrayList<>();
		participants.add(localPlayer);
		for (int i = 1; i < minPlayers; i++) {
			participants.add(new Player("opponent-" + i, "Opponent " + i));
		}
		room = new Room("room-" + ++rooms, participants);
		if (listener != null) {
			listener.onRoomConnected(room);
		}
	}

	/** Each other participant gets the data and sends it back. */
	public void sendToAll(String data) {
		if (room == null) {
			throw new IllegalStateException("Not in a room");
		}
		for (Player participant : room.getParticipants()) {
			if (participant != localPlayer && listener != null) {
				listener.onMessageReceived(participant, data);
			}
		}
	}

	public void leaveRoomAndSignOut() {
		room = null;
		signedIn = false;
		if (listener != null) {
			listener.onDisconnected();
		}
	}

	/** The leaderboard keeps each player's best score. */
	public void submitScore(long score) {
		checkSignedIn();
		bestScores.merge(localPlayer, score, Math::max);
	}

	/** Best first, ranked from 1. */
	public List<Score> loadTopScores() {
		List<Map.Entry<Player, Long>> entries = new ArrayList<>(bestScores.entrySet());
		entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		List<Score> scores = new ArrayList<>();
		for (Map.Entry<Player, Long> entry : entries) {
			scores.add(new Score(entry.getKey().getName(), entry.getValue(), scores.size() + 1));
		}
		return scores;
	}

	/** The signed-in player's entry, null before a score is reported. */
	public Score loadPlayerScore() {
		checkSignedIn();
		for (Score score : loadTopScores()) {
			if (score.getPlayerName().equals(localPlayer.getName())) {
				return score;
			}
		}
		return null;
	}

	private void checkSignedIn() {
		if (!signedIn) {
			throw new IllegalStateException("Not signed in");
		}
	}
}
