// Stand-in for the game client's start: loads the mods as Fabric Loader does, then runs one client tick per typed command.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.architectury.event.events.client.ClientTickEvent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Main {
    private static final String COMMANDS = "commands: press KEY, down KEY, up KEY, look [X Y Z FACE], use X Y Z FACE, attack X Y Z FACE, item block|other";

    public static void main(String[] args) throws Exception {
        loadMods();
        class_310 client = new class_310();
        client.field_1687 = new class_1937(true);
        client.field_1724 = new class_1657();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            run(client, line.trim().split("\\s+"));
            ClientTickEvent.CLIENT_POST.invoker().tick(client);
        }
    }

    /** Reads fabric.mod.json, loads the mod's lang file and starts each client entrypoint, as Fabric Loader does. */
    public static void loadMods() throws Exception {
        JsonObject mod = JsonParser.parseReader(reader("/fabric.mod.json")).getAsJsonObject();
        // Only the mod's own en_us file is loaded. The game loads the chosen language from all
        // resources.
        class_2561.loadLanguage(reader("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json"));
        // Only client entrypoints are started. Fabric Loader also runs any main entrypoints,
        // before these.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
    }

    private static InputStreamReader reader(String resource) {
        return new InputStreamReader(Main.class.getResourceAsStream(resource), StandardCharsets.UTF_8);
    }

    private static void run(class_310 client, String[] command) {
        class_1657 player = client.field_1724;
        class_1937 world = client.field_1687;
        try {
            switch (command[0]) {
                case "press" -> class_304.byName(command[1]).press();
                case "down", "up" -> class_304.byName(command[1]).setHeld(command[0].equals("down"));
                case "item" -> player.mainHand = new class_1799(command[1].equals("block") ? new class_1747() : new class_1792());
                case "look" -> client.field_1765 = command.length == 1 ? null : aim(command);
                case "use" -> {
                    class_3965 hit = aim(command);
                    client.field_1765 = hit;
                    class_2338 target = hit.method_17777().method_10093(hit.method_17780());
                    if (UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, hit) != class_1269.field_5811) {
                        System.out.println("refused");
                    } else if (player.mainHand.method_7909() instanceof class_1747 && world.method_8320(target).method_26215()) {
                        // Stone is placed whatever block item is held, while the game places the
                        // held item's own block.
                        world.setBlock(target, class_2680.STONE);
                        System.out.println("placed " + target.method_23854());
                    } else {
                        System.out.println("nothing placed");
                    }
                }
                case "attack" -> {
                    class_3965 hit = aim(command);
                    client.field_1765 = hit;
                    if (AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, hit.method_17777(), hit.method_17780()) != class_1269.field_5811) {
                        System.out.println("refused");
                    } else {
                        // A passing attack removes the block at once. The game does that at once
                        // only in creative mode.
                        world.setBlock(hit.method_17777(), class_2680.AIR);
                        System.out.println("broke " + hit.method_17777().method_23854());
                    }
                }
                default -> System.out.println(COMMANDS);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(COMMANDS);
        }
    }

    private static class_3965 aim(String[] command) {
        class_2338 pos = new class_2338(Integer.parseInt(command[1]), Integer.parseInt(command[2]), Integer.parseInt(command[3]));
        return new class_3965(pos, class_2350.valueOf(command[4].toUpperCase()));
    }
}
