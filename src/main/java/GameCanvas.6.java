import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable
{
	private boolean running = true;
	private int state = 0;
	
    private int phase = 0;
    
    private boolean canJump;              // player's actions
    private boolean canFall;
    private boolean canFire;
    private boolean canMove;
    private final int[] keySequence;
    private int combo;
    private boolean cheatActive;
    private int cheatTimer;
	
	
	protected final void keyReleased(int key)
	{
		switch(this.state)
		{
			default:
			{
			}
			break;

			case 8:
			{
				if(this.running)
				{
					switch(key)
					{
						case -1 :
						case '2' :
			          
						this.canJump  = false; break;
						case -2 :
						case '8' :
			          
						this.canFall  = false; break;
						case -3 :
						case '4' :
			          
						this.canFire  = false; break;
						case -4 :
						case '6' :
			          
						this.canMove = false; break;
					}
				}
			}
			break;

			case 23:
			{
				if(this.running)
				{
					switch(key)
					{
						case -1 :
						case '2' :
			          
						this.canJump  = false; break;
						case -2 :
						case '8' :
			          
						this.canFall  = false; break;
						case -3 :
						case '4' :
			          
						this.canFire  = false; break;
						case -4 :
						case '6' :
			          
						this.canMove = false; break;                    
					}
				}
			}
			break;

			case 10:
			{
				if(! this.cheatActive)
				{
					switch(key)
					{
						case '2' :
		              
						if(this.combo == 0)
						{
							this.combo = 1;
						}
						break;
					}
          
					if(this.keySequence[this.combo] != key)
					{
						this.combo  = 0;
					}
					else
					{
						this.combo++;
					}
          
					if(this.combo > 9)
					{
						if(! this.cheatActive)
						{
							this.cheatActive = true;
						}
						else
						{
							this.cheatActive = false;
						}
						
						this.cheatTimer  = 20;
					}
				}
			}
			break;
			
			case 2 :
			{
			}
			break;
		}
	}
}
