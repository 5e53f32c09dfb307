// The start: plays the game's part in the stand-in game and prints what the mod did at each step.
import static com.example.AstralBuilding.*;

import com.example.*;
import net.minecraft.*;

public class AstralBuildingExample {
	static class_310 client = new class_310();
	static class_3222 player = client.serverPlayer();
	static class_3218 world = player.method_51469();

	public static void main(String[] args) {
		class_2248 stone = class_2246.field_10340;
		class_2338 chestPos = new class_2338(0, 64, 0), anchorPos = new class_2338(1, 64, 0), minedPos = new class_2338(2, 63, 0);
		world.method_8652(minedPos, stone.method_9564(), 3);
		// Yaw 180 looks north, so the building block placed below faces south, back toward the
		// player.
		player.method_5814(1.5, 64, 3.5);
		player.method_36456(180);
		// Clicking the top face of the block under a position places the held item at that
		// position.
		use(chestPos.method_10093(class_2350.field_11033), ASTRAL_CHEST, 1);
		use(anchorPos.method_10093(class_2350.field_11033), ASTRAL_BUILDING_BLOCK, 1);
		AstralChestBlockEntity chest = (AstralChestBlockEntity) world.method_8321(chestPos);
		AstralItemKey stones = new AstralItemKey(new class_1799(stone));
		print("Astral chest placed, block entity made", chest != null);
		print("Building block placed looking north, faces south", world.method_8320(anchorPos).method_11654(AstralBuildingBlock.FACING) == class_2350.field_11035);
		// Right-clicking the chest with stone held opens its screen instead of placing the stone.
		use(chestPos, stone, 3);
		chest.addItems(new class_1799(stone, 10));
		// Selecting the empty slot 1 leaves the hand empty, which the building block requires; the
		// stone stays in slot 0.
		player.method_31548().field_7545 = 1;
		print("Chest right-clicked, its screen open", ((class_1707) player.field_7512).method_7629() == chest);
		print("Stone put in the chest, in hotbar slot 0", chest.getItemCount(stones) + ", " + player.method_31548().method_5438(0).method_7947());
		use(anchorPos, null, 0);
		class_2784 border = client.field_1687.method_8621();
		print("Building block used", player.lastMessage.method_10851() + " flight " + player.method_31549().field_7478
				+ ", client border " + border.method_11964() + "," + border.method_11980() + " size " + border.method_11965());
		client.field_1761.method_2910(minedPos, class_2350.field_11036);
		print("Stone mined, now air", world.method_8320(minedPos).method_27852(class_2246.field_10124) + "; stone in the chest " + chest.getItemCount(stones));
		client.server.tick();
		print("Server tick: stone in hotbar slot 0", player.method_31548().method_5438(0).method_7947() + "; in the chest " + chest.getItemCount(stones));
		// Closing the screen first makes the next print show what the key opened.
		player.field_7512 = null;
		client.field_1690.field_1822.field_1661++;
		client.method_1574();
		print("Inventory key: the chest's screen open", player.field_7512 instanceof class_1707 screen && screen.method_7629() == chest);
		print("Break speed off the ground", player.method_7351(stone.method_9564()));
		use(anchorPos, null, 0);
		print("Building block used again", player.lastMessage.method_10851() + " flight " + player.method_31549().field_7478 + ", client border size "
				+ border.method_11965() + ", break speed off the ground " + player.method_7351(stone.method_9564()));
	}

	/**
	 * A null item leaves the selected slot as it is.
	 */
	static void use(class_2338 pos, class_1935 item, int count) {
		if (item != null) player.method_31548().method_5447(player.method_31548().field_7545, new class_1799(item, count));
		client.field_1761.method_2896(client.field_1724, class_1268.field_5808, new class_3965(null, class_2350.field_11036, pos, false));
	}

	static void print(String step, Object result) { System.out.println(step + ": " + result); }
}
