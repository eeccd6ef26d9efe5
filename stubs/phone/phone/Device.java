// Stand-in for the phone (see README): plays an actions file on the app; started by stubs/device.
package phone;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import net.elbedex.ringo.RingoActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for the phone, started by stubs/device: plays an actions file on the launcher
 * activity under Robolectric, with the ranking server stand-in running unless one listens.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	public static void main(String[] args) {
		System.setProperty("device.actions", args[0]);
		Result result = new JUnitCore().run(Device.class);
		for (Failure f : result.getFailures()) {
			System.out.println("error " + f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		List<String> actions = Files.readAllLines(Paths.get(System.getProperty("device.actions")),
				StandardCharsets.UTF_8);
		RankingServer server = RankingServer.listening(RankingServer.PORT) ? null : RankingServer.start(RankingServer.PORT);
		try {
			Phone phone = new Phone(RingoActivity.class, System.out::println, "1".equals(System.getenv("DEVICE_LOG")));
			for (String line : actions) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) continue;
				// Once every activity has finished, the remaining actions are skipped, whereas a
				// phone would stay on and keep taking input.
				if (phone.front() == null) break;
				String[] a = line.split("\\s+", 3);
				switch (a[0]) {
				case "wait":
					phone.waitMs(Long.parseLong(a[1]));
					break;
				case "tap":
					phone.tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
					break;
				case "down":
					phone.down(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
					break;
				case "up":
					phone.up(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
					break;
				case "key":
					phone.key(a[1]);
					break;
				case "click":
					phone.click(a[1]);
					break;
				case "type":
					phone.type(a[1], a.length > 2 ? a[2] : "");
					break;
				case "show":
					phone.show();
					break;
				default:
					System.out.println("error unknown action " + line);
				}
			}
		} finally {
			if (server != null) server.stop();
		}
	}
}
