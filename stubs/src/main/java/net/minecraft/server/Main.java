/*
 * Unlike the game's launcher, this starts no server. It runs the mod's main entrypoints, and the
 * client ones when the mode is "client". In mode "datagen" it runs the datagen ones into the
 * folder args[1] and exits. Otherwise it builds a fixed world with two players and three zombies
 * and runs one command per standard-input line, until end of input or "stop".
 */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import me.andy.mccore.Mccore;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillAPI;
import me.andy.mccore.api.SkillInstance;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ProjectileEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_1671;
import net.minecraft.class_1680;
import net.minecraft.class_1681;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8956;

/**
 * Stand-in for the game server with Fabric Loader: loads the mod as the loader does, builds a small
 * world and turns one command a line from standard input into the player action the game would.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        String mode = args.length > 0 ? args[0] : "";
        FabricLoader loader = FabricLoader.getInstance();
        // Main entrypoints run in every mode, datagen included, before any mode-specific ones.
        for (ModInitializer mod : loader.getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
        if (mode.equals("client")) {
            for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        }
        if (mode.equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator(Path.of(args[1]));
            for (DataGeneratorEntrypoint mod : loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                mod.onInitializeDataGenerator(generator);
            }
            generator.run();
            System.out.println("Data generation done: " + args[1]);
            return;
        }

        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218();
        class_3222 steve = world.add(new class_3222(world, "Steve", 0, 64, 0));
        world.add(new class_3222(world, "alex", 2, 64, -2));
        class_1308 zombie1 = world.add(new class_1308(world, "zombie1", 3, 64, 0, 20));
        world.add(new class_1308(world, "zombie2", 4, 64, 1, 20));
        world.add(new class_1308(world, "zombie3", 3, 64, 2, 20));
        zombie1.equip(class_1304.field_6169, new class_1799(class_1802.of("minecraft:iron_helmet"), 165));
        zombie1.equip(class_1304.field_6174, new class_1799(class_1802.of("minecraft:iron_chestplate"), 240));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] a = line.trim().split("\\s+");
            switch (a[0]) {
                case "" -> { }
                case "hold" -> steve.hold(class_1268.field_5808, new class_1799(class_1802.of(a[1])));
                case "block" -> steve.setBlocking(!steve.method_6039());
                case "use" -> System.out.println("use: " + steve.use(class_1268.field_5808));
                case "look" -> {
                    class_2338 pos = new class_2338(0, 64, 3);
                    world.setBlock(pos, class_2248.of(a[1]));
                    steve.lookAt(pos);
                }
                case "attack" -> living(world, a[1]).method_64397(world, new class_1282("player", steve, steve), Float.parseFloat(a[2]));
                case "shoot" -> {
                    ProjectileEntity projectile = switch (a[1]) {
                        case "arrow" -> new class_1667(steve);
                        case "firework_rocket" -> new class_1671(steve);
                        case "snowball" -> new class_1680(steve);
                        case "egg" -> new class_1681(steve);
                        case "wind_charge" -> new class_8956(steve);
                        default -> new ProjectileEntity(steve);
                    };
                    living(world, a[2]).method_64397(world, new class_1282(a[1], projectile, steve), Float.parseFloat(a[3]));
                }
                case "hurt" -> steve.method_64397(world, new class_1282("mob", zombie1, zombie1), Float.parseFloat(a[1]));
                case "tick" -> {
                    // Each tick goes straight to Mccore.tickWorld; world.tick() is not called
                    // here.
                    for (int i = 0; i < Integer.parseInt(a[1]); i++) Mccore.tickWorld(world);
                }
                case "reload" -> Mccore.reload(server);
                case "xp" -> {
                    ISkill skill = SkillAPI.getSkills().get(class_2960.method_60655("mccombat", a[1]));
                    PlayerSkillHelper.getSkillData(steve).getSkillInstance(skill.getID()).grantXP(steve, skill, Double.parseDouble(a[2]));
                }
                case "status" -> status(world, steve);
                default -> System.out.println("Unknown command: " + line);
            }
        }
    }

    private static class_1309 living(class_3218 world, String name) {
        return (class_1309) world.entities().stream().filter(e -> e.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entity " + name));
    }

    private static void status(class_3218 world, class_3222 steve) {
        for (ISkill skill : SkillAPI.getSkills().values()) {
            SkillInstance instance = PlayerSkillHelper.getSkillData(steve).getSkillInstance(skill.getID());
            StringBuilder line = new StringBuilder(String.format("%s: level %d, xp %.1f, colour %s;",
                    skill.getDisplayName(), instance.getLevel(), instance.getXp(), SkillAPI.getColor(skill.getID()).colorName));
            skill.getAbilities().forEach(ability -> line.append(' ').append(ability.name()).append(" (").append(ability.unlockLevel()).append(')'));
            System.out.println(line);
        }
        for (class_1297 entity : world.entities()) {
            // The cast holds because only players and zombies are added to this world.
            class_1309 living = (class_1309) entity;
            StringBuilder line = new StringBuilder(String.format("%s: health %.2f/%.1f, velocity %s",
                    entity.name, living.method_6032(), living.method_6063(), entity.method_18798()));
            for (class_1304 slot : class_1304.values()) {
                if (!living.method_6118(slot).method_7960()) line.append(", wears ").append(living.method_6118(slot));
            }
            System.out.println(line);
        }
        System.out.println("Steve's arrows: " + steve.method_31548().stacks.stream().filter(s -> s.method_31574(class_1802.field_8107)).count());
    }
}
