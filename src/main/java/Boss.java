/*
 * A boss enemy for one stage, with its stats, sprite and size taken from the canvas's current
 * phase (1 to 4). Once built, move slides it in from x 320 until it reaches x 220. From then on it
 * counts as engaged and patrols between turning points set for each phase. performAttack(mode)
 * spawns bullets through the canvas, timed by the boss's own frame counter and by how much health
 * is left. takeDamage lowers health only once the boss is engaged. onDefeated runs the one-time
 * reward steps and later flags the mission complete. paint and paintBurst draw the boss and its
 * death effects, keyed on timer, which this class only reads.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Boss
{
	/**
	 * Centre of the boss: paint and paintBurst offset every drawing from this point, so the sprite
	 * is drawn centred on it.
	 */
	int posX;

	int posY;

	/**
	 * Per-step movement. Phases 1 and 3 leave both speeds at 0 until move first sets speedX, so
	 * those bosses only move horizontally.
	 */
	private int speedX;

	private int speedY;

	/**
	 * Lowered by takeDamage. performAttack compares it with halves and thirds of maxHealth to
	 * switch patterns. Nothing here checks it for zero or below.
	 */
	int health;

	private int maxHealth;

	private int scoreValue;

	/**
	 * Set false on defeat. It gates paint's sprite drawing, move, performAttack and takeDamage.
	 */
	boolean active;

	/**
	 * Becomes true the first time move finds posX at or below 220. Until then takeDamage ignores
	 * hits.
	 */
	boolean engaged;

	/**
	 * Guards the one-time reward steps in onDefeated, so repeated calls don't add score again.
	 */
	boolean dying;

	private Image sprite;

	/**
	 * Drives the death sequence. At 0 to 19, paintBurst draws the explosion and paint still draws
	 * the sprite for values 1 to 19. From 20 up it draws sparks. At 39, onDefeated completes the
	 * mission.
	 */
	int timer;

	/**
	 * The boss's attack clock. Each performAttack mode fires only on certain values or windows of
	 * it.
	 */
	int frame;

	int reach;

	private int width;

	private int height;

	/**
	 * Starts at 0 and is set to 8 each time attack mode 6 fires its burst.
	 */
	int burstCount;

	private final GameCanvas game;

	/**
	 * Any phase outside 1 to 4 leaves position, health, maxHealth and scoreValue at 0, since no
	 * case assigns them.
	 */
	Boss(GameCanvas canvas)
	{
		game=canvas;
		active=true;
		engaged=false;
		dying=false;
		timer=0;
		frame=0;
		burstCount=0;

		// Phases 2 and 4 start moving diagonally (-1, +1). Phases 1 and 3 start with zero speed.
		switch(GameCanvas.getPhase(game))
		{
			case 1:
				posX=320;
				posY=160;
				health=5000;
				maxHealth=health;
				scoreValue=10000;
				reach=140;
				break;
			case 2:
				posX=320;
				posY=160;
				speedX=-1;
				speedY=1; 
				health=8200; 
				maxHealth=health; 
				scoreValue=20000;
				reach=200;
				break;
			case 3: 
				posX=320;
				posY=160;
				health=12000;
				maxHealth=health; 
				scoreValue=30000;
				reach=210;
				break;
			case 4: 
				posX=320;
				posY=160;
				speedX=-1;
				speedY=1; 
				health=26000; 
				maxHealth=health; 
				scoreValue=40000;
				reach=372;
				break;
		}
		// Both sizes come from canvas tables indexed by the phase number and are used only to
		// centre the sprite.
		width=GameCanvas.getBossWidths(game)[GameCanvas.getPhase(game)];
		height=GameCanvas.getBossHeights(game)[GameCanvas.getPhase(game)];
		try
		{ 
			// For phase 2 this loads "/stage2/boss_2.png". If loading throws, the exception is
			// swallowed and sprite stays null.
			sprite=Image.createImage("/stage"+GameCanvas.getPhase(game)+"/boss_"+GameCanvas.getPhase(game)+".png");
		}
		catch(Exception e)
		{  
		}
	}

	protected final void paint(Graphics g)
	{
		// The clip is reset to the full 240x320 screen before and after drawing, so earlier clips
		// don't cut the boss and later drawing starts unclipped.
		g.setClip(0,0,240,320); 

		if(active)
		{
			switch(GameCanvas.getPhase(game))
			{
				case 1: 
					// Anchor 20 is TOP|LEFT, so subtracting half the size centres the sprite on
					// posX, posY.
					g.drawImage(sprite,posX-(width/2),posY-(height/2),20); 
					break;

				case 2: 
					g.drawImage(sprite,posX-(width/2),posY-(height/2),20); 

					// In phases 2 to 4, each paint of an active boss advances the canvas tick
					// count.
					GameCanvas.nextTickCount(game); 
					// Round count mod 6 cycles three overlay images, two counts each: 0–1 uses
					// image 2, 2–3 image 3, 4–5 image 4. Anchor 3 is HCENTER|VCENTER, so each
					// image is centred 70 px right and 18 px down from the sprite's top-left
					// corner.
					if(GameCanvas.getRoundCount(game)%6<2)
					{
						g.drawImage(game.arrayImage[2],posX-(width/2)+70,posY-(height/2)+18,3); 
					}
					else if(GameCanvas.getRoundCount(game)%6<4)
					{
						g.drawImage(game.arrayImage[3],posX-(width/2)+70,posY-(height/2)+18,3); 
					}
					else if(GameCanvas.getRoundCount(game)%6<6)
					{
						g.drawImage(game.arrayImage[4],posX-(width/2)+70,posY-(height/2)+18,3); 
					}

					break;

				case 3: 
					g.drawImage(sprite,posX-(width/2),posY-(height/2),20); 

					GameCanvas.nextTickCount(game); 
					break;

				case 4: 
					g.drawImage(sprite,posX-(width/2),posY-(height/2),20); 

					GameCanvas.nextTickCount(game); 
					break;
			}
		}
		else if(timer>0&&timer<20)
		{
			g.drawImage(sprite,posX-(width/2),posY-(height/2),20); 
		}
		g.setClip(0,0,240,320); 
	}

	/**
	 * For timer below 20, three explosion frames are drawn at (-20,-20), (+20,-20) and the centre.
	 * After that, eight sparks move outward in the eight compass directions by 2*(timer-20) px.
	 * For example, timer 25 puts each spark 10 px out.
	 */
	protected final void paintBurst(Graphics g)
	{
		if(timer<20)
		{
			GameCanvas.drawBossAnim(g,timer,posX-20,posY-20);
			GameCanvas.drawBossAnim(g,timer,posX+20,posY-20); 
			GameCanvas.drawBossAnim(g,timer,posX,posY); 
		}
		else
		{
			GameCanvas.drawSparkAnim(g,timer-20,posX-((timer-20)<<1),posY-((timer-20)<<1)); 
			GameCanvas.drawSparkAnim(g,timer-20,posX,posY-((timer-20)<<1)); 
			GameCanvas.drawSparkAnim(g,timer-20,posX+((timer-20)<<1),posY-((timer-20)<<1)); 
			GameCanvas.drawSparkAnim(g,timer-20,posX-((timer-20)<<1),posY); 
			GameCanvas.drawSparkAnim(g,timer-20,posX+((timer-20)<<1),posY); 
			GameCanvas.drawSparkAnim(g,timer-20,posX-((timer-20)<<1),posY+((timer-20)<<1)); 
			GameCanvas.drawSparkAnim(g,timer-20,posX,posY+((timer-20)<<1)); 
			GameCanvas.drawSparkAnim(g,timer-20,posX+((timer-20)<<1),posY+((timer-20)<<1)); 
		}
	}

	/**
	 * The entry slide moves 1 px on every call, but the patrol only moves on canvas frames
	 * divisible by 3. Phases 1 and 3 swing x between 200 and 220, going left at 1 and right at 2.
	 * An even step from 200 lands exactly on 220 again. Phase 2 swings x between 210 and 220 and
	 * phase 4 between 200 and 220. Both bounce y between 40 and 200.
	 */
	protected final void move()
	{
		if(active)
		{
			if(posX>220)
			{
				posX-=1; 
			}
			else if(posX<=220)
			{
				engaged=true; 
				switch(GameCanvas.getPhase(game))
				{
					case 1:
						if(posX==220){speedX=-1;}
						if(posX==200){speedX=2;}
						break;
					case 2:
						if(posY>=200){speedY=-1;} ;
						if(posY<=40){speedY=1;}; 
						if(posX==220){speedX=-1;}; 
						if(posX==210){speedX=1;}; 
						break;
					case 3:
						if(posX==220){speedX=-1;}; 
						if(posX==200){speedX=2;}; 
						break; 
					case 4:
						if(posY>=200){speedY=-1;}; 
						if(posY<=40){speedY=1;}; 
						if(posX==220){speedX=-1;}; 
						if(posX==200){speedX=1;}; 
						break;
				}
				// Speeds are updated on every call, but the position changes only one call in
				// three, which slows the patrol.
				if(GameCanvas.getFrame(game)%3==0)
				{
					posX+=speedX; 
					posY+=speedY; 
				}
			}
		}
	}

	/**
	 * Each call fires only what the current frame value calls for, so it is meant to be called
	 * once per frame of the boss. The last two spawnBullet arguments are motion components, since
	 * computeVelocity results are passed there. Directions for many modes come from the canvas's
	 * getBulletXs/getBulletYs tables.
	 */
	protected final void performAttack(int mode)
	{
		if(active)
		{
			switch(mode)
			{
				// These are two alternating fans: five shots with vertical parts -16 to 16 on
				// frame%8==4, and four with -12 to 12 on frame%8==0, so the gaps interleave.
				case 0: 
					if(frame%8==4)
					{
						game.spawnBullet(5,posX-5-56,posY+20,-30,-16); 
						game.spawnBullet(5,posX-3-56,posY+20,-30,-8); 
						game.spawnBullet(5,posX-1-56,posY+20,-30,0); 
						game.spawnBullet(5,posX-3-56,posY+20,-30,8); 
						game.spawnBullet(5,posX-5-56,posY+20,-30,16);
					}
					else if(frame%8==0)
					{
						game.spawnBullet(5,posX-4-56,posY+20,-30,-12); 
						game.spawnBullet(5,posX-2-56,posY+20,-30,-4); 
						game.spawnBullet(5,posX-2-56,posY+20,-30,4); 
						game.spawnBullet(5,posX-4-56,posY+20,-30,12);
					}
					break;
				// Every 10 frames three shots fire, and 5 frames later two more fire between them.
				case 1: 
					if(frame%10==0)
					{
						game.spawnBullet(1,posX-56,posY+20,-70,0); 
						game.spawnBullet(1,posX-56,posY-10+20,-70,-10); 
						game.spawnBullet(1,posX-56,posY+10+20,-70,10);
					}
					else if(frame%10==5)
					{
						game.spawnBullet(1,posX-56,posY-5+20,-70,-10); 
						game.spawnBullet(1,posX-56,posY+5+20,-70,10);
					}
					break;
				case 2: 
					// Above half health, frames 100–105 fire an eight-way ring that turns as xa
					// goes 0 to 5. For xa=3 the shots include (60,-30), (-30,-60) and the diagonal
					// (39,-81). Below half, frames 100–119 each fire three shots in random
					// directions.
					if(health>=(maxHealth/2)){
						if(GameCanvas.getCurrentBoss(game).frame>=100&&GameCanvas.getCurrentBoss(game).frame<106)
						{
							final int xa=frame-100;

							game.spawnBullet(1,posX-56,posY+20,60,-xa*10); 
							game.spawnBullet(1,posX-56,posY+20,-60,xa*10); 
							game.spawnBullet(1,posX-56,posY+20,-xa*10,-60); 
							game.spawnBullet(1,posX-56,posY+20,xa*10,60); 
							game.spawnBullet(1,posX-56,posY+20,60-xa*7,-60-xa*7); 
							game.spawnBullet(1,posX-56,posY+20,-60-xa*7,-60+xa*7); 
							game.spawnBullet(1,posX-56,posY+20,60+xa*7,60-xa*7); 
							game.spawnBullet(1,posX-56,posY+20,-60+xa*7,60+xa*7);
						}
					}
					else if(GameCanvas.getCurrentBoss(game).frame>=100&&GameCanvas.getCurrentBoss(game).frame<120)
					{
						// abs(nextInt()%16) is 0 to 15, so the table index is 16 to 31.
						final int xa=Math.abs(GameCanvas.getRandom(game).nextInt()%16)+16;

						game.spawnBullet(0,posX-12-56,posY-12+20,GameCanvas.getBulletXs(game)[xa]*3,GameCanvas.getBulletYs(game)[xa]*3); 
						
						final int xa2=Math.abs(GameCanvas.getRandom(game).nextInt()%16)+16;

						game.spawnBullet(0,posX-6-56,posY+20,GameCanvas.getBulletXs(game)[xa2]*3,GameCanvas.getBulletYs(game)[xa2]*3); 
						
						final int xa3=Math.abs(GameCanvas.getRandom(game).nextInt()%16)+16;

						game.spawnBullet(0,posX-12-56,posY+12+20,GameCanvas.getBulletXs(game)[xa3]*3,GameCanvas.getBulletYs(game)[xa3]*3);
					}
					break;
				case 3: 
					// ph2 is half the frame within each 20-frame block and 0 outside frames 0–39.
					// The table index is 2*ph2+16, so frame 27 gives ph2 3 and index 22. Unary
					// minus binds before <<, so -x<<2 equals -4x.
					int ph2=0;

					if(frame>=0&&frame<20)
					{
						ph2=frame>>1;
					}
					else if(frame>=20&&frame<40)
					{
						ph2=frame-20>>1;
					}
					// Above half health it fires two mirrored shots at speed x4. Below half it
					// fires four, mirrored into every quadrant, at x6.
					if(health>=(maxHealth/2))
					{
						game.spawnBullet(5,posX+10,posY+10,GameCanvas.getBulletXs(game)[(ph2<<1)+16]<<2,GameCanvas.getBulletYs(game)[(ph2<<1)+16]<<2); 
						game.spawnBullet(5,posX+10,posY+10,-GameCanvas.getBulletXs(game)[(ph2<<1)+16]<<2,GameCanvas.getBulletYs(game)[(ph2<<1)+16]<<2);
					}
					else
					{
						game.spawnBullet(5,posX+10,posY+10,GameCanvas.getBulletXs(game)[(ph2<<1)+16]*6,GameCanvas.getBulletYs(game)[(ph2<<1)+16]*6); 
						game.spawnBullet(5,posX+10,posY+10,-GameCanvas.getBulletXs(game)[(ph2<<1)+16]*6,GameCanvas.getBulletYs(game)[(ph2<<1)+16]*6); 
						game.spawnBullet(5,posX+10,posY+10,GameCanvas.getBulletXs(game)[(ph2<<1)+16]*6,-GameCanvas.getBulletYs(game)[(ph2<<1)+16]*6); 
						game.spawnBullet(5,posX+10,posY+10,-GameCanvas.getBulletXs(game)[(ph2<<1)+16]*6,-GameCanvas.getBulletYs(game)[(ph2<<1)+16]*6);
					}
					break; 
				// i = 2,4,…,12 uses indices 18 to 28, giving six pairs (12 bullets) from points 14
				// px above and below. This happens every 6 frames above half health and on every
				// call below it.
				case 4: 
					if(health>=(maxHealth/2))
					{
						if(frame%6==0)
						{
							for(int i=2;i<=12;i+=2)
							{
								game.spawnBullet(0,posX-40,posY-14,GameCanvas.getBulletXs(game)[i+16]*6,GameCanvas.getBulletYs(game)[i+16]*6); 
								game.spawnBullet(0,posX-40,posY+14,-GameCanvas.getBulletXs(game)[i+16]*6,GameCanvas.getBulletYs(game)[i+16]*6);
							}
						}
					}
					else
					{
						for(int i=2;i<=12;i+=2)
						{
							game.spawnBullet(0,posX-40,posY-14,GameCanvas.getBulletXs(game)[i+16]*6,GameCanvas.getBulletYs(game)[i+16]*6); 
							game.spawnBullet(0,posX-40,posY+14,-GameCanvas.getBulletXs(game)[i+16]*6,GameCanvas.getBulletYs(game)[i+16]*6);
						}
					}
					break;
				// Above half health, frames 130–169 step (frame-130)%9 through three-shot fans
				// that sweep up and back down. Remainders 0, 4 and 8 fire the centre fan, 2 the
				// top and 6 the bottom. Frame 141 gives 11%9=2, the top fan. Below half, index
				// frame%32 rotates two mirrored shots each call.
				case 5: 
					if(health>=(maxHealth/2))
					{
						if(frame>=130&&frame<170)
						{
							switch((frame-130)%9)
							{
								case 0:
								case 4: 
								case 8: 
									game.spawnBullet(5,posX+10,posY+10,-90,-20); 
									game.spawnBullet(5,posX+10,posY+10,-100,0); 
									game.spawnBullet(5,posX+10,posY+10,-90,20);
									break;
								case 1: 
								case 3: 
									game.spawnBullet(5,posX+10,posY+10,-80,-40); 
									game.spawnBullet(5,posX+10,posY+10,-90,-20); 
									game.spawnBullet(5,posX+10,posY+10,-100,0);
									break;
								case 2: 
									game.spawnBullet(5,posX+10,posY+10,-70,-60); 
									game.spawnBullet(5,posX+10,posY+10,-80,-40); 
									game.spawnBullet(5,posX+10,posY+10,-90,-20);
									break;
								case 5: 
								case 7: 
									game.spawnBullet(5,posX+10,posY+10,-80,40); 
									game.spawnBullet(5,posX+10,posY+10,-90,20); 
									game.spawnBullet(5,posX+10,posY+10,-100,0);
									break;
								case 6: 
									game.spawnBullet(5,posX+10,posY+10,-70,60); 
									game.spawnBullet(5,posX+10,posY+10,-80,40); 
									game.spawnBullet(5,posX+10,posY+10,-90,20);
									break;
							}
						}
					}
					else
					{
						final int xa=frame%32;

						game.spawnBullet(1,posX+10,posY+10,GameCanvas.getBulletXs(game)[xa]<<2,GameCanvas.getBulletYs(game)[xa]<<2); 
						game.spawnBullet(1,posX+10,posY+10,-GameCanvas.getBulletXs(game)[xa]<<2,GameCanvas.getBulletYs(game)[xa]<<2);
					}
					break;
				case 6: 
					// At frames 15, 35 and 55 it fires one kind-7 shot straight left, plus nine
					// table directions (indices 16 to 32) from points 32 px above and below.
					if((frame==15)||(frame==35)||(frame==55))
					{
						burstCount=8;
						game.spawnBullet(7,posX,posY,-40,0);
						for(int i=0;i<9;i++)
						{
							game.spawnBullet(5,posX,posY-32,GameCanvas.getBulletXs(game)[(i<<1)+16]*6,GameCanvas.getBulletYs(game)[(i<<1)+16]*6);
							game.spawnBullet(5,posX,posY+32,GameCanvas.getBulletXs(game)[(i<<1)+16]*6,GameCanvas.getBulletYs(game)[(i<<1)+16]*6);
						}
					}
					break;
				case 7: 
					// Four 6-frame windows start at frames 80, 90, 100 and 110. Each fires the
					// same eight-way ring as mode 2 but from the centre, and the turn direction
					// alternates between windows.
					if(GameCanvas.getCurrentBoss(game).frame>=80&&GameCanvas.getCurrentBoss(game).frame<86)
					{
						final int xa=frame-80;

						game.spawnBullet(1,posX,posY,60,xa*10); 
						game.spawnBullet(1,posX,posY,-60,-xa*10); 
						game.spawnBullet(1,posX,posY,-xa*10,60); 
						game.spawnBullet(1,posX,posY,xa*10,-60); 
						game.spawnBullet(1,posX,posY,60-xa*7,60+xa*7); 
						game.spawnBullet(1,posX,posY,-60-xa*7,60-xa*7); 
						game.spawnBullet(1,posX,posY,60+xa*7,-60+xa*7); 
						game.spawnBullet(1,posX,posY,-60+xa*7,-60-xa*7);
					}
					else if(GameCanvas.getCurrentBoss(game).frame>=90&&GameCanvas.getCurrentBoss(game).frame<96)
					{
						final int xa=frame-90;

						game.spawnBullet(1,posX,posY,60,-xa*10); 
						game.spawnBullet(1,posX,posY,-60,xa*10); 
						game.spawnBullet(1,posX,posY,-xa*10,-60); 
						game.spawnBullet(1,posX,posY,xa*10,60); 
						game.spawnBullet(1,posX,posY,60-xa*7,-60-xa*7); 
						game.spawnBullet(1,posX,posY,-60-xa*7,-60+xa*7); 
						game.spawnBullet(1,posX,posY,60+xa*7,60-xa*7); 
						game.spawnBullet(1,posX,posY,-60+xa*7,60+xa*7);
					}
					else if(GameCanvas.getCurrentBoss(game).frame>=100&&GameCanvas.getCurrentBoss(game).frame<106)
					{
						final int xa=frame-100;

						game.spawnBullet(1,posX,posY,60,xa*10); 
						game.spawnBullet(1,posX,posY,-60,-xa*10); 
						game.spawnBullet(1,posX,posY,-xa*10,60); 
						game.spawnBullet(1,posX,posY,xa*10,-60); 
						game.spawnBullet(1,posX,posY,60-xa*7,60+xa*7); 
						game.spawnBullet(1,posX,posY,-60-xa*7,60-xa*7); 
						game.spawnBullet(1,posX,posY,60+xa*7,-60+xa*7); 
						game.spawnBullet(1,posX,posY,-60+xa*7,-60-xa*7);
					}
					else if(GameCanvas.getCurrentBoss(game).frame>=110&&GameCanvas.getCurrentBoss(game).frame<116)
					{
						final int xa=frame-110;

						game.spawnBullet(1,posX,posY,60,-xa*10); 
						game.spawnBullet(1,posX,posY,-60,xa*10); 
						game.spawnBullet(1,posX,posY,-xa*10,-60); 
						game.spawnBullet(1,posX,posY,xa*10,60); 
						game.spawnBullet(1,posX,posY,60-xa*7,-60-xa*7); 
						game.spawnBullet(1,posX,posY,-60-xa*7,-60+xa*7); 
						game.spawnBullet(1,posX,posY,60+xa*7,60-xa*7); 
						game.spawnBullet(1,posX,posY,-60+xa*7,60+xa*7);
					}
					break;
				case 8: 
					// Frames 150–189 form four 10-frame sweeps over indices 16 to 34, and the x
					// sign flips each sweep. Below half health, two emitters at (-25,±25) fire
					// with opposite x signs.
					if(health>=(maxHealth/2))
					{
						if(frame>=150&&frame<160){
							final int xa=frame-150;

							game.spawnBullet(1,posX,posY,-GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6); 
						}
						if(frame>=160&&frame<170){
							final int xa=frame-160;

							game.spawnBullet(1,posX,posY,GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6); 
						}
						if(frame>=170&&frame<180){
							final int xa=frame-170;

							game.spawnBullet(1,posX,posY,-GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6);
						}
						if(frame>=180&&frame<190){
							final int xa=frame-180;

							game.spawnBullet(1,posX,posY,GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6); 
						}
					}
					else
					{
						if(frame>=150&&frame<160){
							final int xa=frame-150;

							game.spawnBullet(1,posX-25,posY-25,-GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6); 
							game.spawnBullet(1,posX-25,posY+25,GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6);
						}
						if(frame>=160&&frame<170){
							final int xa=frame-160;

							game.spawnBullet(1,posX-25,posY-25,GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6); 
							game.spawnBullet(1,posX-25,posY+25,-GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6);
						}
						if(frame>=170&&frame<180){
							final int xa=frame-170;

							game.spawnBullet(1,posX-25,posY-25,-GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6); 
							game.spawnBullet(1,posX-25,posY+25,GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6);
						}
						if(frame>=180&&frame<190){
							final int xa=frame-180;

							game.spawnBullet(1,posX-25,posY-25,GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6); 
							game.spawnBullet(1,posX-25,posY+25,-GameCanvas.getBulletXs(game)[(xa<<1)+16]*6,GameCanvas.getBulletYs(game)[(xa<<1)+16]*6);
						}
					}
					break;
				case 9: 
					// Each call fires three shots from (-20,0) in random directions from indices
					// 16 to 31, scaled x8.
					final int xa1=Math.abs(GameCanvas.getRandom(game).nextInt()%16)+16;

					game.spawnBullet(6,posX-20,posY,GameCanvas.getBulletXs(game)[xa1]<<3,GameCanvas.getBulletYs(game)[xa1]<<3); 
					final int xa2=Math.abs(GameCanvas.getRandom(game).nextInt()%16)+16;

					game.spawnBullet(6,posX-20,posY,GameCanvas.getBulletXs(game)[xa2]<<3,GameCanvas.getBulletYs(game)[xa2]<<3); 
					final int xa3=Math.abs(GameCanvas.getRandom(game).nextInt()%16)+16;

					game.spawnBullet(6,posX-20,posY,GameCanvas.getBulletXs(game)[xa3]<<3,GameCanvas.getBulletYs(game)[xa3]<<3);
					break;
				case 10: 
					// Thresholds use integer thirds. With maxHealth 26000, a third is 8666 and two
					// thirds is 17332. In the top band each call fires one random shot, plus rings
					// in frames 40–45, 70–75, 120–125 and 150–155. Even i turns one way and odd i
					// the other.
					if(health>=((maxHealth/3)<<1))
					{
						final int xa=Math.abs(GameCanvas.getRandom(game).nextInt()%16)+16;

						game.spawnBullet(5,posX-20,posY,GameCanvas.getBulletXs(game)[xa]<<2,GameCanvas.getBulletYs(game)[xa]<<2); 
						final int[] ph3=
						{
								frame-40,
								frame-70,
								frame-120,
								frame-150
						};
						for(int i=0;i<4;i++)
						{
							if(ph3[i]<6&&ph3[i]>=0)
							{
								if(i%2==0)
								{
									game.spawnBullet(1,posX-20,posY,60,ph3[i]*10); 
									game.spawnBullet(1,posX-20,posY,-60,-ph3[i]*10); 
									game.spawnBullet(1,posX-20,posY,-ph3[i]*10,60); 
									game.spawnBullet(1,posX-20,posY,ph3[i]*10,-60); 
									game.spawnBullet(1,posX-20,posY,60-ph3[i]*7,60+ph3[i]*7); 
									game.spawnBullet(1,posX-20,posY,-60-ph3[i]*7,60-ph3[i]*7); 
									game.spawnBullet(1,posX-20,posY,60+ph3[i]*7,-60+ph3[i]*7); 
									game.spawnBullet(1,posX-20,posY,-60+ph3[i]*7,-60-ph3[i]*7);
								}
								else
								{
									game.spawnBullet(1,posX-20,posY,60,-ph3[i]*10); 
									game.spawnBullet(1,posX-20,posY,-60,ph3[i]*10); 
									game.spawnBullet(1,posX-20,posY,-ph3[i]*10,-60); 
									game.spawnBullet(1,posX-20,posY,ph3[i]*10,60); 
									game.spawnBullet(1,posX-20,posY,60-ph3[i]*7,-60-ph3[i]*7); 
									game.spawnBullet(1,posX-20,posY,-60-ph3[i]*7,-60+ph3[i]*7); 
									game.spawnBullet(1,posX-20,posY,60+ph3[i]*7,60-ph3[i]*7); 
									game.spawnBullet(1,posX-20,posY,-60+ph3[i]*7,60+ph3[i]*7);
								}
							}
						}
					}
					// (frame-40)%20==0 also holds for frames 0 and 20, since Java's remainder of
					// -20 is 0. The aim is stored on the canvas with setPathStep and read back for
					// the shot.
					if(health>=(maxHealth/3)&&health<((maxHealth/3)<<1))
					{
						if((frame-40)%20==0)
						{
							GameCanvas.setPathStep(game,GameCanvas.computeVelocity(posX,posY,GameCanvas.getPlayerX(game),GameCanvas.getPlayerY(game),4)); 
							game.spawnBullet(3,posX-20,posY,GameCanvas.getPathStep(game)[0],GameCanvas.getPathStep(game)[1]);
						}
					}
					// At exactly maxHealth/3 both this band and the one above match, so both
					// volleys fire.
					if(health<=(maxHealth/3))
					{
						if((frame-40)%20==0)
						{
							// These two shots are aimed at the fixed points (0,280) and (240,280).
							GameCanvas.setPathStep(game,GameCanvas.computeVelocity(posX,posY,0,280,4)); 
							game.spawnBullet(3,posX-20,posY,GameCanvas.getPathStep(game)[0],GameCanvas.getPathStep(game)[1]); 
							GameCanvas.setPathStep(game,GameCanvas.computeVelocity(posX,posY,240,280,4)); 
							game.spawnBullet(3,posX-20,posY,GameCanvas.getPathStep(game)[0],GameCanvas.getPathStep(game)[1]);
						}
					}
					break;
				case 11: 
					if(health>=(maxHealth/3))
					{
						// On frames where (frame-120)%10==0: if the player's x is at or right of
						// the boss, it aims at (0,80), otherwise at (0,240). Below a third of
						// health, it fires two kind-2 shots at (-20,±60) instead.
						if((frame-120)%10==0)
						{
							if(GameCanvas.getPlayerX(game)>=posX)
							{
								GameCanvas.setPathStep(game,GameCanvas.computeVelocity(posX,posY,0,80,4)); 
								game.spawnBullet(4,posX-20,posY,GameCanvas.getPathStep(game)[0],GameCanvas.getPathStep(game)[1]);
							}
							else
							{
								GameCanvas.setPathStep(game,GameCanvas.computeVelocity(posX,posY,0,240,4)); 
								game.spawnBullet(4,posX-20,posY,GameCanvas.getPathStep(game)[0],GameCanvas.getPathStep(game)[1]);
							}
						}
					}
					else
					{
						if((frame-120)%10==0)
						{
							game.spawnBullet(2,posX-20,posY,-20,-60); 
							game.spawnBullet(2,posX-20,posY,-20,60);
						}
					}
					break;
			}
		}
	}

	/**
	 * Damage is ignored until the boss is engaged and after defeat. Health is not clamped, so it
	 * can go below zero.
	 */
	protected final void takeDamage(int dmg)
	{
		if(active&&engaged)
		{
			health-=dmg;
		}
	}

	/**
	 * The first call deactivates the boss, awards scoreValue, marks the boss killed and sets the
	 * canvas burst count to 40. dying makes later calls skip those steps. timer is not advanced
	 * here, so completion depends on this being called again while timer equals 39.
	 */
	protected final void onDefeated()
	{
		if(!dying)
		{
			active=false;
			GameCanvas.addScore(game,scoreValue);
			GameCanvas.markBossKilled(game,true);
			GameCanvas.setBurstCount(game,40);
		}
		dying=true;

		if(timer==39)
		{
			// When the death sequence reaches timer 39, the mission is flagged complete and a
			// 100-count clear countdown starts.
			GameCanvas.markMissionComplete(game,true);
			GameCanvas.setClearCountdown(game,100);
		}
	}
}
